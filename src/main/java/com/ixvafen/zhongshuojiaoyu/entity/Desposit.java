/*
 * Carries one withdrawal record as a date string, an amount string and an integer status code,
 * filled by the constructor and changed only through the matching setters.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/**
 *	平台提现
 */
public class Desposit {
	private String tixiandate;
	private String tixianmoney;
	private int tixianstate;//审核状态；0，已成功，1审核中，2已失败
	public Desposit(String tixiandate, String tixianmoney,
			int tixianstate) {
		super();
		this.tixiandate = tixiandate;
		this.tixianmoney = tixianmoney;
		this.tixianstate = tixianstate;
	}
	public String getTixiandate() {
		return tixiandate;
	}
	public void setTixiandate(String tixiandate) {
		this.tixiandate = tixiandate;
	}
	
	public String getTixianmoney() {
		return tixianmoney;
	}
	public void setTixianmoney(String tixianmoney) {
		this.tixianmoney = tixianmoney;
	}
	public int getTixianstate() {
		return tixianstate;
	}
	/**
	 * Accepts any int; values outside the codes 0 to 2 listed on the field are stored unchanged.
	 */
	public void setTixianstate(int tixianstate) {
		this.tixianstate = tixianstate;
	}
}
