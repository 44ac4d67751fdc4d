/*
 * Holds the tag data for TagFlowLayout, which calls getCount, getItem and getView once per item
 * when setAdapter runs. A null list counts as zero items.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout的数据适配器：每条数据由getView做成一个标签
 */
public abstract class TagAdapter<T> {

	private List<T> mTagDatas;

	public TagAdapter(List<T> datas) {
		mTagDatas = datas;
	}

	public int getCount() {
		return mTagDatas == null ? 0 : mTagDatas.size();
	}

	public T getItem(int position) {
		return mTagDatas.get(position);
	}

	public abstract View getView(FlowLayout parent, int position, T t);
}
