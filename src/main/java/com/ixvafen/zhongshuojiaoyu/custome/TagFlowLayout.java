/*
 * Turns each item of a TagAdapter into a clickable child and tracks which positions are selected.
 * Each click first updates the selection through doSelect and then calls the tag listener.
 * Positions double as child indexes, because setAdapter removes all views and then adds the tags
 * in adapter order.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 标签流式布局：标签由TagAdapter提供，点一下选中，再点取消。
 * 选中的标签setSelected(true)，标签的背景和文字颜色可用state_selected区分
 */
public class TagFlowLayout extends FlowLayout {

	/** 最多能选几个，-1为不限 */
	private int mSelectedMax = -1;
	/**
	 * Holds positions of selected tags; getSelectedList hands out a copy, never this set.
	 */
	private Set<Integer> mSelectedView = new HashSet<Integer>();
	private OnTagClickListener mOnTagClickListener;

	public interface OnTagClickListener {
		boolean onTagClick(View view, int position, FlowLayout parent);
	}

	public TagFlowLayout(Context context) {
		super(context);
	}

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
		mOnTagClickListener = onTagClickListener;
	}

	public void setMaxSelectCount(int count) {
		mSelectedMax = count;
	}

	/**
	 * 换数据时清空已选
	 */
	public <T> void setAdapter(TagAdapter<T> adapter) {
		// Clearing first stops stored positions from pointing at tags built from the old data.
		mSelectedView.clear();
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final View tagView = adapter.getView(this, i, adapter.getItem(i));
			final int position = i;
			tagView.setSelected(false);
			tagView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					doSelect(tagView, position);
					if (mOnTagClickListener != null) {
						mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
					}
				}
			});
			addView(tagView);
		}
	}

	public Set<Integer> getSelectedList() {
		return new HashSet<Integer>(mSelectedView);
	}

	private void doSelect(View tagView, int position) {
		// Deselection is checked first, so a full selection can still be reduced.
		if (mSelectedView.contains(position)) {
			// 已选的再点一下就取消
			tagView.setSelected(false);
			mSelectedView.remove(position);
		} else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
			// 单选：换成新点的这个
			Integer old = mSelectedView.iterator().next();
			// old is a position used as a child index, which holds because children were added in
			// adapter order.
			getChildAt(old).setSelected(false);
			mSelectedView.remove(old);
			tagView.setSelected(true);
			mSelectedView.add(position);
		} else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
			// 已选满，不再选中
			return;
		} else {
			// Reached when there is no limit or there is room left; for example, with a maximum of
			// 3 and 2 chosen, the tag is added. With a maximum of 2 and 2 chosen, the branch above
			// leaves it unchanged.
			tagView.setSelected(true);
			mSelectedView.add(position);
		}
	}
}
