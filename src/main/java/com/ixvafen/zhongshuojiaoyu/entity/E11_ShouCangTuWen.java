/*
 * Holder for one favorited article, pairing the favorite record's id with the article's id, title
 * and picture, plus two boolean flags.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 收藏的图文 */
public class E11_ShouCangTuWen {
	private String article_title;
	private String article_pic;
	/**
	 * favorite_id identifies the favorite record and article_id the article; they are separate
	 * values.
	 */
	private String favorite_id;
	private String article_id;
	/**
	 * Both flags start false on each new object and are set only through their setters.
	 */
	private boolean bianJi;
	private boolean hasSelected;
	public String getArticle_title() {
		return article_title;
	}
	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}
	public String getArticle_pic() {
		return article_pic;
	}
	public void setArticle_pic(String article_pic) {
		this.article_pic = article_pic;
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
	public String getFavorite_id() {
		return favorite_id;
	}
	public void setFavorite_id(String favorite_id) {
		this.favorite_id = favorite_id;
	}
	public String getArticle_id() {
		return article_id;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
}
