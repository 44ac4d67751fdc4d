/*
 * GridView that measures with an AT_MOST height of Integer.MAX_VALUE >> 2, so it reports the
 * height of all its rows and leaves scrolling to the parent.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView或ListView里的GridView：量出全部行的高度，不再自己滚动
 */
public class GridViewForListView extends GridView {

	public GridViewForListView(Context context) {
		super(context);
	}

	public GridViewForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewForListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度给到最大，GridView就按所有行的总高来量
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The shift keeps the size inside MeasureSpec's size bits, since the top two bits hold the
		// mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
