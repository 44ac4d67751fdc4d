/*
 * Lists channels, one row each with the channel name in the a4 row layout.
 * A10_BaoBanZhongXinAdapter builds on this row and adds a price.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;

import java.util.ArrayList;

/**
 * 频道（课程类别）列表：每行一个频道名称
 */
public class A4_Item_HeZuoDianAdapter extends ListBaseAdapter<A2_1_ShiPinTuWenFenLei> {

	public A4_Item_HeZuoDianAdapter(Context context, ArrayList<A2_1_ShiPinTuWenFenLei> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = rowView(convertView, R.layout.a4_fragment_item_listview_item, parent);
		// Only the name is set here; other views in the row stay as the layout or a subclass
		// leaves them.
		setText(view, R.id.a4_fragment_item_listview_item_txtname, list.get(position).getChannel_name());
		return view;
	}
}
