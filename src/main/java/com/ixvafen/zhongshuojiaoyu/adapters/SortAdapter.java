/*
 * Lists cities sorted by area_type and shows a letter header only above the first city of each
 * initial. getPositionForSection scans the list to find that first city, and it is public so
 * callers can find where a letter starts.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.model.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：按首字母（area_type）排好序的城市，每个字母的第一个城市上方显示该字母
 */
public class SortAdapter extends ListBaseAdapter<SortModel> {

	public SortAdapter(Context context, List<SortModel> list) {
		// The given list is copied, so later changes to the caller's list do not reach the
		// adapter.
		super(context, new ArrayList<SortModel>(list));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = rowView(convertView, R.layout.sort_listview_item, parent);
		SortModel item = list.get(position);
		View catalog = view.findViewById(R.id.sort_listview_item_catalog);
		// Example: for the cities A1, A2 and B1, position 1 finds section 'A' at 0, so its header
		// is GONE; position 2 is the first 'B', so its header shows.
		if (position == getPositionForSection(item.getArea_type().charAt(0))) {
			setText(view, R.id.sort_listview_item_catalog, item.getArea_type());
			catalog.setVisibility(View.VISIBLE);
		} else {
			catalog.setVisibility(View.GONE);
		}
		setText(view, R.id.sort_listview_item_title, item.getArea_name());
		return view;
	}

	/** 首字母为 section 的第一个城市的位置，没有时为 -1 */
	public int getPositionForSection(int section) {
		// The scan runs from the start, so the first match wins; only the first character of
		// area_type is compared.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getArea_type().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
