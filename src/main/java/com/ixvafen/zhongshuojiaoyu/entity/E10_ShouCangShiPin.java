/*
 * Holder for one favorited video, pairing the favorite record's id with the video's id, title,
 * image and free flag, plus two boolean flags.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 收藏的视频 */
public class E10_ShouCangShiPin {
	/**
	 * favorite_id identifies the favorite record and video_id the video itself; they are separate
	 * values and are not interchangeable.
	 */
	private String favorite_id;
	private String video_id;
	private String video_title;
	private String video_img;
	private String is_free;
	/**
	 * Both flags start false on each new object and are set only through their setters.
	 */
	private boolean bianJi;
	private boolean hasSelected;
	public String getFavorite_id() {
		return favorite_id;
	}
	public void setFavorite_id(String favorite_id) {
		this.favorite_id = favorite_id;
	}
	public String getVideo_id() {
		return video_id;
	}
	public void setVideo_id(String video_id) {
		this.video_id = video_id;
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
	public String getIs_free() {
		return is_free;
	}
	public void setIs_free(String is_free) {
		this.is_free = is_free;
	}
	public boolean isBianJi() {
		return bianJi;
	}
	public void setBianJi(boolean bianJi) {
		this.bianJi = bianJi;
	}
	public boolean isHasSelected() {
		return hasSelected;
	}
	public void setHasSelected(boolean hasSelected) {
		this.hasSelected = hasSelected;
	}
}
