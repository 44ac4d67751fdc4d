/*
 * Describes one fund or withdrawal record for a member, with every value, including amounts, dates
 * and status codes, kept as a String. It has no constructor of its own, so all fields start as
 * null and are filled one by one through the setters; the getters return them unchanged.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/**
 * 慈善基金会
 *
 */
public class E5_CiShanJiJinHui {
	private String member_id;//用户id
	private String record_type;//记录类型 0:平台提现 1:基金会转帐
	private String cash_record_id;//记录id
	private String change_type;//操作类型 0:转账 1:提现2:转账
	private String alipay_account;//支付宝账号
	private String change_amount;//转账金额
	private String remark;//备注
	/**
	 * 处理状态 0:成功 1:失败 2:等待
	 */
	private String treatment_status;
	private String change_time;//转帐日期
	
	public String getCash_record_id() {
		return cash_record_id;
	}
	public void setCash_record_id(String cash_record_id) {
		this.cash_record_id = cash_record_id;
	}
	public String getRecord_type() {
		return record_type;
	}
	public void setRecord_type(String record_type) {
		this.record_type = record_type;
	}
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getChange_type() {
		return change_type;
	}
	public void setChange_type(String change_type) {
		this.change_type = change_type;
	}
	public String getAlipay_account() {
		return alipay_account;
	}
	public void setAlipay_account(String alipay_account) {
		this.alipay_account = alipay_account;
	}
	public String getChange_amount() {
		return change_amount;
	}
	public void setChange_amount(String change_amount) {
		this.change_amount = change_amount;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTreatment_status() {
		return treatment_status;
	}
	/**
	 * Takes the status code as text, so a caller checking it against the codes above must compare
	 * strings such as "0", not the int 0.
	 */
	public void setTreatment_status(String treatment_status) {
		this.treatment_status = treatment_status;
	}
	public String getChange_time() {
		return change_time;
	}
	public void setChange_time(String change_time) {
		this.change_time = change_time;
	}
}
