package com.ixvafen.zhongshuojiaoyu.entity;

/**
 * 累计佣金
 *
 */
public class E6_YongJin {
	/**
	 * The brokerage is text. Parse it before totalling several records.
	 */
	private String order_brokerage;//订单佣金
	private String order_number;//订单号
	private String orders_time;//订单日期
	/**
	 * 支付状态 0未支付 1已支付 -1未确认 2处理中 -2未退款 4退款中 -4 退款成功 -3未发货 -5手机支付确认中
	 * 6缺货中 7已发货 8部分退款 -8部分退货  #已收货
	 */
	private String order_status;
	public String getOrder_brokerage() {
		return order_brokerage;
	}
	public void setOrder_brokerage(String order_brokerage) {
		this.order_brokerage = order_brokerage;
	}
	public String getOrder_number() {
		return order_number;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public String getOrders_time() {
		return orders_time;
	}
	public void setOrders_time(String orders_time) {
		this.orders_time = orders_time;
	}
	/**
	 * The status codes include negative and two-character values such as "-4". Compare them as
	 * whole strings or parse them as signed ints.
	 */
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
}
