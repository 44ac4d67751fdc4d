/*
 * Holds an area id and an area name as strings; Gson fills both by field name from each arealist
 * entry that AreaListListener parses.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 地区（省、市、区） */
public class ProvinceBean {
	private String area_id;
	private String area_name;
	public String getArea_id() {
		return area_id;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public String getArea_name() {
		return area_name;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
}
