/*
 * Describes one purchased video course record: free flag, record and order ids, video id, title
 * and image, paid total and creation time, all as Strings. No constructor is declared, so every
 * field starts null until its setter runs, and the accessors pass values through unchanged.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

public class YiGouMaiKeCheng {
	/**
	 * A text flag, so callers test it by string comparison; this class gives it no default.
	 */
	private String is_free;
	private String record_id;
	private String order_number;
	private String video_id;
	private String pay_total;
	private String create_time;
	private String video_title;
	private String video_img;
	
	
	public String getIs_free() {
		return is_free;
	}
	public void setIs_free(String is_free) {
		this.is_free = is_free;
	}
	public String getRecord_id() {
		return record_id;
	}
	public void setRecord_id(String record_id) {
		this.record_id = record_id;
	}
	public String getOrder_number() {
		return order_number;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public String getVideo_id() {
		return video_id;
	}
	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}
	public String getPay_total() {
		return pay_total;
	}
	public void setPay_total(String pay_total) {
		this.pay_total = pay_total;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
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
}
