/*
 * Holder for one alliance order: code and time, the store, product and technician names, and the
 * payable and actually paid amounts, all strings with getters and setters.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 纹绣联盟订单 */
public class E7_WenXiuLianMengDingDan {
	private String order_code;
	/**
	 * Kept as a string as received; no date parsing happens here.
	 */
	private String order_time;
	private String store_name;
	private String product_name;
	private String technician_name;
	/**
	 * Payable and paid amounts are separate strings; a difference such as payable "100" and paid
	 * "80" gives 20 only after parsing both.
	 */
	private String order_payable;
	private String order_realpay;
	public String getOrder_code() {
		return order_code;
	}
	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}
	public String getOrder_time() {
		return order_time;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getTechnician_name() {
		return technician_name;
	}
	public void setTechnician_name(String technician_name) {
		this.technician_name = technician_name;
	}
	public String getOrder_payable() {
		return order_payable;
	}
	public void setOrder_payable(String order_payable) {
		this.order_payable = order_payable;
	}
	public String getOrder_realpay() {
		return order_realpay;
	}
	public void setOrder_realpay(String order_realpay) {
		this.order_realpay = order_realpay;
	}
}
