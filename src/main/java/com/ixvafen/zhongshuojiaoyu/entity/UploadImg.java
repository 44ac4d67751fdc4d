/*
 * Pairs an image path with an int type code; the no-argument constructor sets type 0 and leaves
 * the path null.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

import java.io.Serializable;

public class UploadImg implements Serializable {

	private static final long serialVersionUID = -148538571545L;

	public int mType;

	public String mPicPath;

	public UploadImg() {
		mType = 0;
	}

	public UploadImg(String path, int type) {
		mPicPath = path;
		mType = type;
	}

}
