/*
 * Plain holder of three strings exposed through getters and setters, so a JSON parser can fill
 * area_id and area_name by property name.
 */
package com.ixvafen.zhongshuojiaoyu.model;

/**
 * 城市列表的一项：由 fastjson 从 "citylist" 解析，area_type 为拼音首字母（A-Z 或 "#"）
 */
public class SortModel {
	private String area_id;
	private String area_name;
	/** 首字母，解析后由城市页面填入 */
	private String area_type;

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

	/**
	 * Returns null until it is set, unless the parsed JSON carried an area_type key.
	 */
	public String getArea_type() {
		return area_type;
	}

	public void setArea_type(String area_type) {
		this.area_type = area_type;
	}
}
