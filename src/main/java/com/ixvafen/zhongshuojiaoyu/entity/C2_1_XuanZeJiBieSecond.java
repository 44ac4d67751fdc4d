/*
 * Holder for a second-level category with an id, a name and a selection flag; the name has a
 * getter but no setter, so code outside the class cannot change it.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 商品二级分类 */
public class C2_1_XuanZeJiBieSecond {
	private String category_id;
	/**
	 * Starts false on each new object.
	 */
	private boolean hasSelected;
	private String category_name;
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public boolean isHasSelected() {
		return hasSelected;
	}
	public void setHasSelected(boolean hasSelected) {
		this.hasSelected = hasSelected;
	}
	public String getCategory_name() {
		return category_name;
	}
}
