/*
 * Read-only holder for one partner store product's name and price, both strings.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 合作店商品 */
public class A4_1_HeZuoDianDetail {
	private String product_name;
	private String product_price;
	public String getProduct_name() {
		return product_name;
	}
	public String getProduct_price() {
		return product_price;
	}
}
