/*
 * Holder for one video's detail data: the video's own fields, its favorite and payment flags, a
 * status code, a wallet balance and its courseware list, each with a getter and setter.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

import com.ixvafen.zhongshuojiaoyu.custome.A2_1_1_ShiPinDetail_classList;

import java.util.ArrayList;

/** 视频详情 */
public class A2_1_1_ShiPinDetail {
	private String video_title;
	private String video_img;
	private String video_url;
	/**
	 * Price and click count are strings; any comparison or sum needs parsing first and must handle
	 * non-numeric text.
	 */
	private String video_price;
	private String video_click;
	private String is_free;
	private String is_favorite;
	private String pay_status;
	private String status_code;
	/**
	 * The balance is also a string, so comparing it with video_price means parsing both values.
	 */
	private String wallet_balance;
	/**
	 * Null until set; the getter returns the stored list itself, so changes made through it show
	 * up here.
	 */
	private ArrayList<A2_1_1_ShiPinDetail_classList> courseware_list;
	public String getVideo_title() {
		return video_title;
	}
	public void setVideo_title(String video_title) {
		this.video_title = video_title;
	}
	public String getVideo_img() {
		return video_img;
	}
	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}
	public String getVideo_url() {
		return video_url;
	}
	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}
	public String getVideo_price() {
		return video_price;
	}
	public void setVideo_price(String video_price) {
		this.video_price = video_price;
	}
	public String getVideo_click() {
		return video_click;
	}
	public void setVideo_click(String video_click) {
		this.video_click = video_click;
	}
	public String getIs_free() {
		return is_free;
	}
	public void setIs_free(String is_free) {
		this.is_free = is_free;
	}
	public String getIs_favorite() {
		return is_favorite;
	}
	public void setIs_favorite(String is_favorite) {
		this.is_favorite = is_favorite;
	}
	public String getPay_status() {
		return pay_status;
	}
	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
	public String getStatus_code() {
		return status_code;
	}
	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}
	public String getWallet_balance() {
		return wallet_balance;
	}
	public void setWallet_balance(String wallet_balance) {
		this.wallet_balance = wallet_balance;
	}
	public ArrayList<A2_1_1_ShiPinDetail_classList> getCourseware_list() {
		return courseware_list;
	}
	public void setCourseware_list(ArrayList<A2_1_1_ShiPinDetail_classList> courseware_list) {
		this.courseware_list = courseware_list;
	}
}
