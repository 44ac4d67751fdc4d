/*
 * Holder for one media attachment of a post: its type code, file name and path, all strings.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 说说的图片或视频，file_type 为 "2" 时是视频 */
public class A8_1_ShuoShuoTuPian {
	/**
	 * A String code, so test it with "2".equals(file_type), which also gives false on null.
	 */
	private String file_type;
	private String file_name;
	private String file_path;
	public String getFile_type() {
		return file_type;
	}
	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}
	public String getFile_name() {
		return file_name;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public String getFile_path() {
		return file_path;
	}
	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
}
