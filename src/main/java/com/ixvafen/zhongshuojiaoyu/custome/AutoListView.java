/*
 * ListView subclass that only forwards the three standard constructors and changes no behaviour,
 * so it measures and scrolls like a plain ListView.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 购物车列表用的ListView
 */
public class AutoListView extends ListView {

	public AutoListView(Context context) {
		super(context);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
