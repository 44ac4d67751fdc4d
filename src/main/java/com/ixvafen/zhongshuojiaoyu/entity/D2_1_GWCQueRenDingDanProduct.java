/*
 * Holder for one product line in an order confirmation; ids, quantity, price and both freight
 * amounts have setters, while the product name, spec name and list image are read-only.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 确认订单里的商品 */
public class D2_1_GWCQueRenDingDanProduct {
	private String production_id;
	private String specs_id;
	/**
	 * Quantity and money values are strings; a line total such as price "12.50" times number "2"
	 * gives 25.00 only after parsing both.
	 */
	private String number;
	private String price;
	/**
	 * Two freight amounts are kept side by side as strings; nothing here chooses between them.
	 */
	private String logistics_freight;
	private String city_freight;
	private String production_name;
	private String specs_name;
	private String list_img;
	public String getProduction_id() {
		return production_id;
	}
	public void setProduction_id(String production_id) {
		this.production_id = production_id;
	}
	public String getSpecs_id() {
		return specs_id;
	}
	public void setSpecs_id(String specs_id) {
		this.specs_id = specs_id;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getLogistics_freight() {
		return logistics_freight;
	}
	public void setLogistics_freight(String logistics_freight) {
		this.logistics_freight = logistics_freight;
	}
	public String getCity_freight() {
		return city_freight;
	}
	public void setCity_freight(String city_freight) {
		this.city_freight = city_freight;
	}
	public String getProduction_name() {
		return production_name;
	}
	public String getSpecs_name() {
		return specs_name;
	}
	public String getList_img() {
		return list_img;
	}
}
