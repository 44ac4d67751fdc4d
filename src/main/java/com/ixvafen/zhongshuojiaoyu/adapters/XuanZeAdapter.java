/*
 * Single-choice list base. getView fills the a6 item row with a name and a selected or unselected
 * blue check, taking both from the abstract getName and isSelected, so subclasses only map their
 * item type.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvafen.zhongshuojiaoyu.R;

import java.util.ArrayList;

/**
 * 单选列表（薪资区间、分类）：每行一个名字，选中的一行打蓝色勾
 */
public abstract class XuanZeAdapter<T> extends ListBaseAdapter<T> {

	public XuanZeAdapter(Context context, ArrayList<T> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = rowView(convertView, R.layout.a6_xuanze_listview_item, parent);
		// Both icon states are set on every call, so a recycled row drops the last item's check.
		setText(view, R.id.a6_xuanze_listview_item_txtname, getName(list.get(position)));
		((ImageView) view.findViewById(R.id.a6_xuanze_listview_item_imgxuanze))
				.setImageResource(isSelected(list.get(position)) ? R.drawable.xuanze_blue_selected : R.drawable.xuanze_blue_unselect);
		return view;
	}

	protected abstract String getName(T item);

	protected abstract boolean isSelected(T item);
}
