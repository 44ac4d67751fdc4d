/*
 * Holder for one article's title and click count, both kept as strings with getters and setters.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 图文详情 */
public class A2_1_1_TuWenDetail {
	private String article_title;
	private String article_click;
	public String getArticle_title() {
		return article_title;
	}
	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}
	public String getArticle_click() {
		return article_click;
	}
	public void setArticle_click(String article_click) {
		this.article_click = article_click;
	}
}
