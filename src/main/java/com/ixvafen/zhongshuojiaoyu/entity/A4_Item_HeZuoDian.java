/*
 * Read-only holder for one partner store's listing data; it has getters only, and every value is a
 * string.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 合作店 */
public class A4_Item_HeZuoDian {
	private String store_id;
	private String store_name;
	private String store_image;
	private String store_address;
	private String store_phone;
	public String getStore_id() {
		return store_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public String getStore_image() {
		return store_image;
	}
	public String getStore_address() {
		return store_address;
	}
	public String getStore_phone() {
		return store_phone;
	}
}
