package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.model.SortModel;

import java.util.List;

/**
 * 城市列表：按首字母（area_type）排好序的城市，每个字母的第一个城市上方显示该字母
 */
public class SortAdapter extends ListItemAdapter<SortModel> {

	public SortAdapter(Context context, List<SortModel> list) {
		super(context, list, R.layout.sort_listview_item);
	}

	@Override
	protected void bindView(View view, int position, SortModel item) {
		TextView catalog = (TextView) view.findViewById(R.id.sort_listview_item_catalog);
		if (position == getPositionForSection(item.getArea_type().charAt(0))) {
			catalog.setText(item.getArea_type());
			catalog.setVisibility(View.VISIBLE);
		} else {
			catalog.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.sort_listview_item_title)).setText(item.getArea_name());
	}

	/** 首字母为 section 的第一个城市的位置，没有时为 -1 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getArea_type().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
