/*
 * ListView that measures with an AT_MOST height of Integer.MAX_VALUE >> 2, so it reports the total
 * height of all its items and lets a scrolling parent do the scrolling.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView或ListView里的ListView：量出全部条目的高度，不再自己滚动
 */
public class ListViewForScrollView extends ListView {

	public ListViewForScrollView(Context context) {
		super(context);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度给到最大，ListView就按所有条目的总高来量
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// A bounded but huge AT_MOST size makes ListView sum all item heights, instead of the
		// single-row height it measures under an unbounded scrolling parent.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
