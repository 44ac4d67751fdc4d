/*
 * Holder for one mall order: its id, shop name, status, total and the list of goods it contains.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

import java.util.ArrayList;

/** 商城订单 */
public class E8_ShangChengDingDan {
	private String orders_id;
	private String shop_name;
	/**
	 * A string status as received; compare it with equals, not ==.
	 */
	private String order_status;
	private String orders_total;
	/**
	 * Null until set; the getter returns the stored list itself.
	 */
	private ArrayList<E8_1_ShangChengDingDanProduction> production_info;
	public String getOrders_id() {
		return orders_id;
	}
	public void setOrders_id(String orders_id) {
		this.orders_id = orders_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getOrders_total() {
		return orders_total;
	}
	public void setOrders_total(String orders_total) {
		this.orders_total = orders_total;
	}
	public ArrayList<E8_1_ShangChengDingDanProduction> getProduction_info() {
		return production_info;
	}
	public void setProduction_info(ArrayList<E8_1_ShangChengDingDanProduction> production_info) {
		this.production_info = production_info;
	}
}
