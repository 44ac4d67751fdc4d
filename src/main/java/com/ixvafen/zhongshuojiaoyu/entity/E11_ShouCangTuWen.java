package com.ixvafen.zhongshuojiaoyu.entity;

/** 收藏的图文 */
public class E11_ShouCangTuWen {
	private String article_title;
	private String article_pic;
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
}
