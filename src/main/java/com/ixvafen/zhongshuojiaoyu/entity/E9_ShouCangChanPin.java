/*
 * Holds one favourited product for a list: favourite and product ids, image, name, two prices,
 * category, city, time and a flag code, all as Strings, plus two UI booleans. hasSelected marks a
 * row picked by the user and isBianJi marks edit mode; both start false, while every String field
 * starts null until its setter runs.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/**
 * 收藏产品
 *
 */
public class E9_ShouCangChanPin {
	private String favorite_id;
	private String list_img;//商品图片
    private String is_maker;  //  0默认 1自动 2无
    private String sell_price; // 商品价格
    /**
     * A second price kept apart from sell_price; the two are stored and returned independently,
     * with no comparison here.
     */
    private String net_price; // 商品价格
    private String category_id;  // 产品分类
    private String city_id; // 城市id
    private String production_name; //  名称
    private String favorite_time; // 收藏时间
    private String production_id; //  id
    private boolean hasSelected = false;
    private boolean isBianJi = false;
    
    
	public String getList_img() {
		return list_img;
	}
	public void setList_img(String list_img) {
		this.list_img = list_img;
	}
	public String getFavorite_id() {
		return favorite_id;
	}
	public void setFavorite_id(String favorite_id) {
		this.favorite_id = favorite_id;
	}
	public String getIs_maker() {
		return is_maker;
	}
	public void setIs_maker(String is_maker) {
		this.is_maker = is_maker;
	}
	public String getSell_price() {
		return sell_price;
	}
	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}
	public String getNet_price() {
		return net_price;
	}
	public void setNet_price(String net_price) {
		this.net_price = net_price;
	}
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getProduction_name() {
		return production_name;
	}
	public void setProduction_name(String production_name) {
		this.production_name = production_name;
	}
	public String getFavorite_time() {
		return favorite_time;
	}
	public void setFavorite_time(String favorite_time) {
		this.favorite_time = favorite_time;
	}
	public String getProduction_id() {
		return production_id;
	}
	public void setProduction_id(String production_id) {
		this.production_id = production_id;
	}
	public boolean isHasSelected() {
		return hasSelected;
	}
	public void setHasSelected(boolean hasSelected) {
		this.hasSelected = hasSelected;
	}
	public boolean isBianJi() {
		return isBianJi;
	}
	/**
	 * The field is isBianJi but the accessors are isBianJi() and setBianJi(), the JavaBean boolean
	 * form, so reflective tools see a property named bianJi.
	 */
	public void setBianJi(boolean isBianJi) {
		this.isBianJi = isBianJi;
	}


}
