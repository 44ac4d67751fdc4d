/*
 * Fills the category navigation grid. Each cell reuses or inflates a2_1_channel_item and shows the
 * category_name of the first-level category at that position.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.C2_XuanZeJiBie;

import java.util.ArrayList;

/**
 * 商城、商盟的分类导航格子：一级分类的名称
 */
public class ShangChengDaoHangAdapter extends ListBaseAdapter<C2_XuanZeJiBie> {

	public ShangChengDaoHangAdapter(Context context, ArrayList<C2_XuanZeJiBie> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = rowView(convertView, R.layout.a2_1_channel_item, parent);
		// Only the name is shown; no selection state is drawn for these cells.
		setText(view, R.id.a2_1_channel_item_name, list.get(position).getCategory_name());
		return view;
	}
}
