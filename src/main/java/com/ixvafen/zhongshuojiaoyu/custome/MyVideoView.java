/*
 * VideoView that fills whatever size its layout gives it and ignores the video's aspect ratio, so
 * changing its layout params resizes the picture.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频详情页的播放器：铺满父布局给的大小，切到全屏时跟着布局参数一起变大
 */
public class MyVideoView extends VideoView {

	public MyVideoView(Context context) {
		super(context);
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 不按视频的宽高比缩小，直接用布局给的宽高
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
