/*
 * Holder that groups one shop's id and name with the product lines ordered from it, for an order
 * confirmation.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

import java.util.ArrayList;

/** 确认订单里的店铺及其商品 */
public class D2_GouWuCheQueRenDingDan {
	private String shop_id;
	private String shop_name;
	/**
	 * Null until set; the getter returns the stored list, so edits through it change this shop's
	 * lines.
	 */
	private ArrayList<D2_1_GWCQueRenDingDanProduct> productlist;
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public ArrayList<D2_1_GWCQueRenDingDanProduct> getProductlist() {
		return productlist;
	}
	public void setProductlist(ArrayList<D2_1_GWCQueRenDingDanProduct> productlist) {
		this.productlist = productlist;
	}
}
