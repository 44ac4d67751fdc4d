/*
 * Read-only holder for one course sign-up entry; it has getters only, and every value, the price
 * included, is a string.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 课程报名 */
public class A11_KeChengBaoMing {
	private String course_id;
	private String course_name;
	private String course_time;
	private String course_price;
	public String getCourse_id() {
		return course_id;
	}
	public String getCourse_name() {
		return course_name;
	}
	public String getCourse_time() {
		return course_time;
	}
	public String getCourse_price() {
		return course_price;
	}
}
