/*
 * Holds one product spec option: spec id, owning product id, label and three prices, all kept as
 * Strings as received. Every field starts null and is set only through setters, so comparing
 * prices needs parsing first.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/**
 * 商品详情里的实体类
 *
 */
public class Specslist {
	private String specs_id;// "3",
    private String production_id;// "1",
    private String specs_name;// "规则A",
    private String sell_price;// "500.00",  销售价格
    private String cost_price;// "450.00",  原价
    private String net_price;// "500.00"  成本价

	public String getSpecs_id() {
		return specs_id;
	}

	public void setSpecs_id(String specs_id) {
		this.specs_id = specs_id;
	}

	public String getProduction_id() {
		return production_id;
	}

	public void setProduction_id(String production_id) {
		this.production_id = production_id;
	}

	public String getSpecs_name() {
		return specs_name;
	}

	public void setSpecs_name(String specs_name) {
		this.specs_name = specs_name;
	}

	public String getSell_price() {
		return sell_price;
	}

	/**
	 * Stores the sell price text unchanged; it is independent of cost_price and net_price, which
	 * are set separately.
	 */
	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}

	public String getCost_price() {
		return cost_price;
	}

	public void setCost_price(String cost_price) {
		this.cost_price = cost_price;
	}

	public String getNet_price() {
		return net_price;
	}

	public void setNet_price(String net_price) {
		this.net_price = net_price;
	}
}
