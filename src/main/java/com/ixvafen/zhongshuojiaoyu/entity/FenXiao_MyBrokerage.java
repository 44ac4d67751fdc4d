/*
 * Holds three brokerage amounts as Strings, split by order stage: orders not yet paid, paid orders
 * and received orders. Each starts null and is read and written only through its own getter and
 * setter pair.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

public class FenXiao_MyBrokerage {
	private String no_pay_order_brokerage;
	private String pay_order_brokerage;
	private String receive_order_brokerage;
	public String getNo_pay_order_brokerage() {
		return no_pay_order_brokerage;
	}
	public void setNo_pay_order_brokerage(String no_pay_order_brokerage) {
		this.no_pay_order_brokerage = no_pay_order_brokerage;
	}
	public String getPay_order_brokerage() {
		return pay_order_brokerage;
	}
	public void setPay_order_brokerage(String pay_order_brokerage) {
		this.pay_order_brokerage = pay_order_brokerage;
	}
	public String getReceive_order_brokerage() {
		return receive_order_brokerage;
	}
	public void setReceive_order_brokerage(String receive_order_brokerage) {
		this.receive_order_brokerage = receive_order_brokerage;
	}
}
