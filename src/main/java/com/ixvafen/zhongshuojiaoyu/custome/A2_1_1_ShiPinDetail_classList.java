/*
 * Holds one video courseware entry, its name and path, read and written through plain getters and
 * setters.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

/** 视频课件 */
public class A2_1_1_ShiPinDetail_classList {
	private String courseware_name;
	private String courseware_path;
	public String getCourseware_name() {
		return courseware_name;
	}
	public void setCourseware_name(String courseware_name) {
		this.courseware_name = courseware_name;
	}
	public String getCourseware_path() {
		return courseware_path;
	}
	public void setCourseware_path(String courseware_path) {
		this.courseware_path = courseware_path;
	}
}
