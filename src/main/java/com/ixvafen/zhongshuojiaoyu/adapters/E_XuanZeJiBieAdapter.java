/*
 * Lists level categories, each row showing a channel name over a grid of its sub-channels, with a
 * blue border and tick on rows marked selected. Tapping a sub-channel clears the selection flag on
 * every sub-channel in every category, then marks only the tapped one. It then opens
 * A2_1_ShiPinTuWenActivity with that sub-channel's id as "type". The "arg" extra is copied from
 * the title given at construction when it matches one of two known values. A Cancel callback can
 * be stored through setonClick.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.A2_1_ShiPinTuWenActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.GridViewForListView;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

public class E_XuanZeJiBieAdapter extends BaseAdapter {
	private ArrayList<A2_1_ShiPinTuWenFenLei> list;
	private Context mContext;
	private String title;
	/**
	 * Holds the callback passed to setonClick; it stays null until that is called.
	 */
	Cancel can = null;

	public E_XuanZeJiBieAdapter(Context context,
			ArrayList<A2_1_ShiPinTuWenFenLei> list, String title) {
		this.mContext = context;
		this.list = list;
		this.title = title;
	}

	@Override
	public int getCount() {
		// Gives list.size(), or 0 for an empty list.
		int count = 0;
		if (list.size() > 0) {
			count = list.size();
		}
		return count;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView != null) {
			view = convertView;
		} else {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.c2_activity_xuanzejibie_listview_item, parent,
					false);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.txt_name = (TextView) view
					.findViewById(R.id.c2_activity_xuanzejibie_listview_item_txtname);
			holder.gridview = (GridViewForListView) view
					.findViewById(R.id.c2_activity_xuanzejibie_listview_item_gridview);
			holder.img_rightbottom = (ImageView) view
					.findViewById(R.id.c2_activity_xuanzejibie_listview_item_imgxuanze);
			holder.ll_bg = (RelativeLayout) view
					.findViewById(R.id.c2_activity_xuanzejibie_listview_item_llxuanze);
			view.setTag(holder);
		}

		A2_1_ShiPinTuWenFenLei jibie = list.get(position);

		// Both branches set visibility and background, so a recycled row shows only this item's
		// selection state.
		if (jibie.isHasSelected()) {
			holder.img_rightbottom.setVisibility(View.VISIBLE);
			holder.ll_bg.setBackgroundResource(R.drawable.border_blue);
		} else {
			holder.img_rightbottom.setVisibility(View.GONE);
			holder.ll_bg.setBackgroundColor(mContext.getResources().getColor(
					R.color.white));
		}
		holder.txt_name.setText(jibie.getChannel_name());
		// A new inner adapter is built on every bind; list2 and adapter are final so the click
		// listener below can use them.
		final ArrayList<A2_1_ShiPinTuWenFenLei> list2 = jibie.getSub();
		final A2_1_1_XuanZeJiBieSecondAdapter adapter = new A2_1_1_XuanZeJiBieSecondAdapter(
				mContext, list2);
		holder.gridview.setAdapter(adapter);
		holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// This toggle is overridden by the loop below, which ends with the tapped item
				// selected.
				list2.get(arg2).setHasSelected(
						!list2.get(arg2).isHasSelected());
				// Clears every sub-channel of every category that has a sub list, then marks the
				// tapped one. For example, with two categories of three sub-channels and a tap on
				// the second of the first, five end false and one true. Only this row's grid
				// adapter is notified; other rows redraw on their next bind.
				for (int m = 0; m < list.size(); m++) {
					if (list.get(m).getSub() != null) {
						for (int n = 0; n < list.get(m).getSub().size(); n++) {
							list.get(m).getSub().get(n).setHasSelected(false);
							list2.get(arg2).setHasSelected(true);
							adapter.notifyDataSetChanged();
							ToolsUtil.print("----",
									"true or false = "
											+ list.get(m).getSub().get(n)
													.isHasSelected());
						}
					}
				}
				Intent ittc = new Intent();
				ittc.setClass(mContext, A2_1_ShiPinTuWenActivity.class);
				// Titles other than these two add no "arg" extra; the title must be non-null or
				// equals throws.
				if (title.equals("已购买课程")) {
					ittc.putExtra("arg", "已购买课程");
				} else if (title.equals("已缓存课程")) {
					ittc.putExtra("arg", "已缓存课程");
				}

				ittc.putExtra("name", "");
				ittc.putExtra("type",
						list2.get(arg2).getChannel_id() + "");
				// No FLAG_ACTIVITY_NEW_TASK is set here, unlike the order adapter, so mContext
				// must be an Activity for this start to work.
				mContext.startActivity(ittc);
			}
		});

		return view;
	}

	public void setonClick(Cancel cancel) {
		can = cancel;
	}

	class ViewHolder {
		TextView txt_name;
		GridViewForListView gridview;
		ImageView img_rightbottom;
		RelativeLayout ll_bg;
	}

	public interface Cancel {
		void quanbu();
	}
}
