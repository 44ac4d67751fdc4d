/*
 * Groups two sections of a sharing-center summary, a brokerage part and an accumulative-info part,
 * as nested objects that stay null until their setters are called.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/**
 * 分享中心
 *
 */
public class FenXiaoZhongXin {
	private FenXiao_MyBrokerage my_brokerage;
	private FenXiao_AccumulativeInfo accumulative_info;
	public FenXiao_MyBrokerage getMy_brokerage() {
		return my_brokerage;
	}
	public void setMy_brokerage(FenXiao_MyBrokerage my_brokerage) {
		this.my_brokerage = my_brokerage;
	}
	public FenXiao_AccumulativeInfo getAccumulative_info() {
		return accumulative_info;
	}
	public void setAccumulative_info(FenXiao_AccumulativeInfo accumulative_info) {
		this.accumulative_info = accumulative_info;
	}
	
}
