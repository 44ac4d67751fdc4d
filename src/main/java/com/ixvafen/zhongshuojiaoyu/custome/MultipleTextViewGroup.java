/*
 * FlowLayout subclass that adds only a click-listener interface taking a view and its position.
 * Measuring and layout come unchanged from FlowLayout.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 多个文字标签的组，按流式布局排列
 */
public class MultipleTextViewGroup extends FlowLayout {

	/**
	 * 点中某个文字标签时回调
	 */
	public interface OnMultipleTVItemClickListener {
		void onMultipleTVItemClick(View view, int position);
	}

	public MultipleTextViewGroup(Context context) {
		super(context);
	}

	public MultipleTextViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultipleTextViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
