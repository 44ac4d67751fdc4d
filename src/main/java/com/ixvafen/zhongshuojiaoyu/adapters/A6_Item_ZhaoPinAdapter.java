/*
 * Lists job postings and owns jobRow, the row builder it shares with the résumé list. getView
 * picks the fields of one posting and passes them on. jobRow gets the a6 row through the calling
 * adapter's rowView, loads the image with that adapter's context and fills four text views.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_ZhaoPin;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 招聘列表：图片、职位、公司、城市、薪资
 */
public class A6_Item_ZhaoPinAdapter extends ListBaseAdapter<A6_Item_ZhaoPin> {

	public A6_Item_ZhaoPinAdapter(Context context, ArrayList<A6_Item_ZhaoPin> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		A6_Item_ZhaoPin item = list.get(position);
		// Argument order matters: position name, company, area and salary land in the title, sub,
		// detail and xinzi views in that order.
		return jobRow(this, convertView, parent, HttpUtils.img_recruit_url + item.getImage(), item.getWorkname(),
				item.getCompany_name(), item.getArea_name(), item.getStatus_name());
	}

	/** 招聘与应聘列表共用的一行：图片、标题、两行说明与薪资 */
	static View jobRow(ListBaseAdapter<?> adapter, View convertView, ViewGroup parent, String image, String title, String sub,
			String detail, String xinzi) {
		View view = adapter.rowView(convertView, R.layout.a6_item_listview_item, parent);
		Glide.with(adapter.mContext).load(image).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead)
				.into((ImageView) view.findViewById(R.id.a6_item_listview_item_imghead));
		setText(view, R.id.a6_item_listview_item_txttitle, title);
		setText(view, R.id.a6_item_listview_item_txtsub, sub);
		setText(view, R.id.a6_item_listview_item_txtdetail, detail);
		setText(view, R.id.a6_item_listview_item_txtxinzi, xinzi);
		return view;
	}
}
