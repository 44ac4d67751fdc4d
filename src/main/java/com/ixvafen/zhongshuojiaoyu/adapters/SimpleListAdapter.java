/*
 * Base for the list adapters. It holds the context and the list passed to the constructor, answers
 * count, item and id from that list, and gives subclasses rowView so that getView reuses a
 * recycled row before inflating a new one.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表适配器的共同部分：上下文、数据源、按位置取数据，以及行视图的复用；每行显示什么由子类决定
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected ArrayList<T> list;

	public SimpleListAdapter(Context context, ArrayList<T> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the item id.
		return position;
	}

	/** 复用的行视图，没有时用 layout 新建 */
	protected View rowView(View convertView, int layout, ViewGroup parent) {
		// Inflating with attachToRoot false applies the parent's layout params without adding the
		// view to it, because the list adds the row itself.
		return convertView != null ? convertView : LayoutInflater.from(mContext).inflate(layout, parent, false);
	}
}
