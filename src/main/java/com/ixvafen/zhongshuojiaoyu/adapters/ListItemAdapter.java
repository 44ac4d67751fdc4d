package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的共同部分：每行用同一个布局，由子类把第 position 项填进行视图
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> list;
	private int layoutId;

	public ListItemAdapter(Context context, List<T> list, int layoutId) {
		this.mContext = context;
		this.list = list;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(layoutId, parent, false);
		bindView(view, position, list.get(position));
		return view;
	}

	/** 把一项填进行视图 */
	protected abstract void bindView(View view, int position, T item);
}
