package com.ixvafen.zhongshuojiaoyu.entity;

/** 首页视频 */
public class A1_1_ShouYeShiPin {
	private String video_id;
	private String is_free;
	private String video_title;
	private String video_img;
	public String getVideo_id() {
		return video_id;
	}
	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}
	public String getIs_free() {
		return is_free;
	}
	public void setIs_free(String is_free) {
		this.is_free = is_free;
	}
	public String getVideo_title() {
		return video_title;
	}
	public String getVideo_img() {
		return video_img;
	}
}
