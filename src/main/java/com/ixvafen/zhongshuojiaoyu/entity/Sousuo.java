/*
 * Holds one search keyword entry: an int id, the keyword text, a date string and an int count. The
 * ints default to 0 and the strings to null until their setters run.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/**
 * 搜索
 */
public class Sousuo {
	private int keywordid;
	private String keywordtitle;
	private String keyworddate;
	private int keywordnum;
	
	public String getKeyworddate() {
		return keyworddate;
	}
	public void setKeyworddate(String keyworddate) {
		this.keyworddate = keyworddate;
	}
	public int getKeywordid() {
		return keywordid;
	}
	public void setKeywordid(int keywordid) {
		this.keywordid = keywordid;
	}
	public String getKeywordtitle() {
		return keywordtitle;
	}
	public void setKeywordtitle(String keywordtitle) {
		this.keywordtitle = keywordtitle;
	}
	public int getKeywordnum() {
		return keywordnum;
	}
	public void setKeywordnum(int keywordnum) {
		this.keywordnum = keywordnum;
	}
}
