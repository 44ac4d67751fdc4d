/*
 * Takes the channel cell from its parent and restyles it from each item's selected flag: a blue
 * border and blue name when set, a plain border and black name otherwise.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;

import java.util.ArrayList;

/**
 * 选择级别里的下级频道格子：选中的带蓝色边框和蓝字
 */
public class A2_1_1_XuanZeJiBieSecondAdapter extends A2_1_ShiPinTuWenFenLeiAdapter {

	public A2_1_1_XuanZeJiBieSecondAdapter(Context context, ArrayList<A2_1_ShiPinTuWenFenLei> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Both states are applied on every call, so a recycled cell never keeps an earlier cell's
		// highlight.
		boolean selected = list.get(position).isHasSelected();
		view.setBackgroundResource(selected ? R.drawable.border_blue : R.drawable.border);
		((TextView) view.findViewById(R.id.a2_1_channel_item_name)).setTextColor(
				mContext.getResources().getColor(selected ? R.color.title_background_blue : R.color.black));
		return view;
	}
}
