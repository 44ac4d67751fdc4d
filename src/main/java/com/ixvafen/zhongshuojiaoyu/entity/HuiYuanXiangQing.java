/*
 * Carries one member's profile: ids, type code, username and nickname, avatar, phone, mail, level
 * id, register time, a status code, a salt and two balances, every one as a String. It has no
 * constructor, so fields stay null until set, and each accessor pair reads or writes one field
 * with no conversion. Balances therefore arrive as text and must be parsed before any arithmetic.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

public class HuiYuanXiangQing {
	private String member_id;//用户id
	/**
	 * Separate from member_id even though both carry the same field comment; the two are stored
	 * and returned independently.
	 */
	private String spread_id;//用户id
	/**
	 * 用户类型 0普通用户 1供货商 2代理商 3设计师
	 */
	private String member_type;
	private String member_username;
	/**
	 * Kept as text alongside the profile; this class only stores and returns it.
	 */
	private String member_salt;
	private String status_code;
	private String member_nickname;
	private String member_headpic;
	private String member_phone;
	private String member_mail;
	private String memlevel_id;
	private String register_time;
	/**
	 * The two balances, wallet_balance and fund_balance, are kept apart and nothing here combines
	 * them; for example 50.00 and 20.00 stay two separate strings.
	 */
	private String wallet_balance;
	private String fund_balance;
	
	
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getSpread_id() {
		return spread_id;
	}
	public void setSpread_id(String spread_id) {
		this.spread_id = spread_id;
	}
	public String getMember_type() {
		return member_type;
	}
	public void setMember_type(String member_type) {
		this.member_type = member_type;
	}
	public String getMember_username() {
		return member_username;
	}
	public void setMember_username(String member_username) {
		this.member_username = member_username;
	}
	public String getMember_salt() {
		return member_salt;
	}
	public void setMember_salt(String member_salt) {
		this.member_salt = member_salt;
	}
	public String getStatus_code() {
		return status_code;
	}
	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}
	public String getMember_nickname() {
		return member_nickname;
	}
	public void setMember_nickname(String member_nickname) {
		this.member_nickname = member_nickname;
	}
	public String getMember_headpic() {
		return member_headpic;
	}
	public void setMember_headpic(String member_headpic) {
		this.member_headpic = member_headpic;
	}
	public String getMember_phone() {
		return member_phone;
	}
	public void setMember_phone(String member_phone) {
		this.member_phone = member_phone;
	}
	public String getMember_mail() {
		return member_mail;
	}
	public void setMember_mail(String member_mail) {
		this.member_mail = member_mail;
	}
	public String getMemlevel_id() {
		return memlevel_id;
	}
	public void setMemlevel_id(String memlevel_id) {
		this.memlevel_id = memlevel_id;
	}
	public String getRegister_time() {
		return register_time;
	}
	public void setRegister_time(String register_time) {
		this.register_time = register_time;
	}
	public String getWallet_balance() {
		return wallet_balance;
	}
	public void setWallet_balance(String wallet_balance) {
		this.wallet_balance = wallet_balance;
	}
	public String getFund_balance() {
		return fund_balance;
	}
	public void setFund_balance(String fund_balance) {
		this.fund_balance = fund_balance;
	}
}
