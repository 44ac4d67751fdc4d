/*
 * Holder for the cumulative figures of the sharing center: total consumption, total brokerage and
 * two level values, all strings with getters and setters.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 分享中心的累计数据 */
public class FenXiao_AccumulativeInfo {
	private String total_consume;
	private String total_brokerage;
	/**
	 * The level values are strings as well, so any sum across them needs parsing first.
	 */
	private String level1;
	private String level2;
	public String getTotal_consume() {
		return total_consume;
	}
	public void setTotal_consume(String total_consume) {
		this.total_consume = total_consume;
	}
	public String getTotal_brokerage() {
		return total_brokerage;
	}
	public void setTotal_brokerage(String total_brokerage) {
		this.total_brokerage = total_brokerage;
	}
	public String getLevel1() {
		return level1;
	}
	public void setLevel1(String level1) {
		this.level1 = level1;
	}
	public String getLevel2() {
		return level2;
	}
	public void setLevel2(String level2) {
		this.level2 = level2;
	}
}
