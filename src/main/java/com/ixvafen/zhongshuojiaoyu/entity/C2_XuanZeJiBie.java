/*
 * Holder for a top-level category whose sub list holds its second-level categories.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

import java.util.ArrayList;

/** 商品一级分类 */
public class C2_XuanZeJiBie {
	private String category_id;
	private String category_name;
	/**
	 * The getter returns the stored list, so toggling hasSelected on an element changes this
	 * category's own children.
	 */
	private ArrayList<C2_1_XuanZeJiBieSecond> sub;
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public ArrayList<C2_1_XuanZeJiBieSecond> getSub() {
		return sub;
	}
	public void setSub(ArrayList<C2_1_XuanZeJiBieSecond> sub) {
		this.sub = sub;
	}
}
