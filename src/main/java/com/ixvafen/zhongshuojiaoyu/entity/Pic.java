/*
 * Two public String fields with no accessors, read and written directly.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

public class Pic {
	public String PictureUrl;
	public String ImagePath;
}
