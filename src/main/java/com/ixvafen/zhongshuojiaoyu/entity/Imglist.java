/*
 * Carries a single picture path string through a plain getter and setter.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 商品图片 */
public class Imglist {
	private String picture_path;
	public String getPicture_path() {
		return picture_path;
	}
	public void setPicture_path(String picture_path) {
		this.picture_path = picture_path;
	}
}
