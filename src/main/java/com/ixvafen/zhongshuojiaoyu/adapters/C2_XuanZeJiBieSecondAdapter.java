/*
 * Shows second-level categories as grid cells whose whole row view is a single TextView. Each cell
 * gets the category name, and setSelected carries the item's selected flag onto the view.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.C2_1_XuanZeJiBieSecond;

import java.util.ArrayList;

/**
 * 选择级别：一个一级分类下的二级分类格子，选中的一格标为选中
 */
public class C2_XuanZeJiBieSecondAdapter extends SimpleListAdapter<C2_1_XuanZeJiBieSecond> {
	public C2_XuanZeJiBieSecondAdapter(Context context, ArrayList<C2_1_XuanZeJiBieSecond> list) {
		super(context, list);
	}

	@Override
	public int getCount() {
		// A null list counts as zero cells instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the root of the c2 item layout to be the TextView itself.
		TextView txt_name = (TextView) rowView(convertView, R.layout.c2_activity_xuanzejibie_gridview_item, parent);
		txt_name.setText(list.get(position).getCategory_name());
		txt_name.setSelected(list.get(position).isHasSelected());
		return txt_name;
	}
}
