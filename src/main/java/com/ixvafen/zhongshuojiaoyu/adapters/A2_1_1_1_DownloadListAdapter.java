/*
 * Lists a video's courseware entries, one text row each showing the courseware name.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.A2_1_1_ShiPinDetail_classList;

import java.util.ArrayList;

/**
 * 下载列表：视频的各节课件，点一节就下载它
 */
public class A2_1_1_1_DownloadListAdapter extends SimpleListAdapter<A2_1_1_ShiPinDetail_classList> {

	public A2_1_1_1_DownloadListAdapter(Context context, ArrayList<A2_1_1_ShiPinDetail_classList> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row has its name overwritten, so no other per-row state needs clearing.
		View view = rowView(convertView, R.layout.a2_1_1_1_downloadlist_item, parent);
		((TextView) view.findViewById(R.id.a2_1_1_1_downloadlist_item_txtname)).setText(list.get(position).getCourseware_name());
		return view;
	}
}
