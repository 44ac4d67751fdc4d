/*
 * Describes one product line inside a mall order: product and spec ids, the spec label, quantity,
 * name, subtitle, list image and sell price. All values are Strings filled through setters, so
 * count and price must be parsed before any arithmetic on them.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/**
 * 商城订单
 */
public class E8_1_ShangChengDingDanProduction {
    private String specs_name;
	private String production_id;//商品id
	/**
	 * Quantity as text; it is returned exactly as set, so an empty string or null reaches the
	 * caller unchanged.
	 */
	private String production_count;//数量
	private String specs_id;//商品规格id
	private String production_name;//商品名称
	private String production_subtitle;//商品副标题
	private String list_img;//商品图片
	private String sell_price;//价格

	public String getSpecs_name() {
		return specs_name;
	}

	public void setSpecs_name(String specs_name) {
		this.specs_name = specs_name;
	}

	public String getProduction_id() {
		return production_id;
	}
	public void setProduction_id(String production_id) {
		this.production_id = production_id;
	}
	public String getProduction_count() {
		return production_count;
	}
	public void setProduction_count(String production_count) {
		this.production_count = production_count;
	}
	public String getSpecs_id() {
		return specs_id;
	}
	public void setSpecs_id(String specs_id) {
		this.specs_id = specs_id;
	}
	public String getProduction_name() {
		return production_name;
	}
	public void setProduction_name(String production_name) {
		this.production_name = production_name;
	}
	public String getProduction_subtitle() {
		return production_subtitle;
	}
	public void setProduction_subtitle(String production_subtitle) {
		this.production_subtitle = production_subtitle;
	}
	public String getList_img() {
		return list_img;
	}
	public void setList_img(String list_img) {
		this.list_img = list_img;
	}
	public String getSell_price() {
		return sell_price;
	}
	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}
}
