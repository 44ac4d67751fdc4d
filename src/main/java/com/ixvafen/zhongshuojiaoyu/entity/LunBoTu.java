/*
 * Carries a single slide image string through a plain getter and setter.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 轮播图 */
public class LunBoTu {
	private String slide_img;
	public String getSlide_img() {
		return slide_img;
	}
	public void setSlide_img(String slide_img) {
		this.slide_img = slide_img;
	}
}
