/*
 * Holder for one salary-range option: a code, a display name and a selection flag.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 薪资区间 */
public class A6_5_XinZiQuJian {
	private String status_code;
	private String status_name;
	/**
	 * Starts false on each new object; the getter and setter keep the field's spelling.
	 */
	private boolean hasSellected;
	public String getStatus_code() {
		return status_code;
	}
	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}
	public String getStatus_name() {
		return status_name;
	}
	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}
	public boolean isHasSellected() {
		return hasSellected;
	}
	public void setHasSellected(boolean hasSellected) {
		this.hasSellected = hasSellected;
	}
}
