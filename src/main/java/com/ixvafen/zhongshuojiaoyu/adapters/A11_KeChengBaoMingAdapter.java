/*
 * Builds one row per course, filling the name, time and price into the a11 row layout through the
 * shared rowView and setText helpers.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.A11_KeChengBaoMing;

import java.util.ArrayList;

/**
 * 课程列表：课程名称、上课时间与价格
 */
public class A11_KeChengBaoMingAdapter extends ListBaseAdapter<A11_KeChengBaoMing> {

	public A11_KeChengBaoMingAdapter(Context context, ArrayList<A11_KeChengBaoMing> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = rowView(convertView, R.layout.a11_activity_kechengbaoming_item, parent);
		A11_KeChengBaoMing kecheng = list.get(position);
		setText(view, R.id.a11_activity_kechengbaoming_item_txtname, kecheng.getCourse_name());
		setText(view, R.id.a11_activity_kechengbaoming_item_txttime, kecheng.getCourse_time());
		// The yuan sign is prepended to the raw string with no number formatting, so "199" becomes
		// "￥199".
		setText(view, R.id.a11_activity_kechengbaoming_item_txtprice, "￥" + kecheng.getCourse_price());
		return view;
	}
}
