/*
 * Builds one channel cell per item, showing only the channel name. Subclasses such as
 * A2_1_1_XuanZeJiBieSecondAdapter call this getView and then decorate the returned view.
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
 * 频道格子：频道名称
 */
public class A2_1_ShiPinTuWenFenLeiAdapter extends SimpleListAdapter<A2_1_ShiPinTuWenFenLei> {

	public A2_1_ShiPinTuWenFenLeiAdapter(Context context, ArrayList<A2_1_ShiPinTuWenFenLei> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The name is rewritten on every call, so a recycled cell always shows its current
		// channel.
		View view = rowView(convertView, R.layout.a2_1_channel_item, parent);
		((TextView) view.findViewById(R.id.a2_1_channel_item_name)).setText(list.get(position).getChannel_name());
		return view;
	}
}
