/*
 * A TextView subclass that adds no behavior of its own; its three constructors pass their
 * arguments straight to TextView so it can be created in code or inflated from XML with or without
 * a style.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 招聘页标题栏上的标题文字
 */
public class TitanicTextView extends TextView {

	public TitanicTextView(Context context) {
		super(context);
	}

	public TitanicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitanicTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
