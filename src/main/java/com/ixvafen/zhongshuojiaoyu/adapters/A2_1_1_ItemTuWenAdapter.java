/*
 * Fills an article grid cell with the article picture and title, using the home-product entity
 * type whose article fields carry the data. The picture URL is the article image base plus the
 * item's picture name.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 图文格子（商学院、图文列表、搜索）：图片与标题；格子与收藏图文的一样
 */
public class A2_1_1_ItemTuWenAdapter extends SimpleListAdapter<A1_1_ShouYeShangPin> {

	public A2_1_1_ItemTuWenAdapter(Context context, ArrayList<A1_1_ShouYeShangPin> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = rowView(convertView, R.layout.e11_activity_shoucangtuwen_gridview_item, parent);
		A1_1_ShouYeShangPin tuwen = list.get(position);
		// centerCrop fills the whole cell and trims any overflow. A missing or failing picture
		// shows the default head drawable.
		Glide.with(mContext).load(HttpUtils.img_artical_url + tuwen.getArticle_pic()).placeholder(R.drawable.wo_defaulthead)
				.error(R.drawable.wo_defaulthead).centerCrop().into((ImageView) view.findViewById(R.id.e11_activity_shoucangtuwen_gridview_item_img));
		((TextView) view.findViewById(R.id.e11_activity_shoucangtuwen_gridview_item_txtintro)).setText(tuwen.getArticle_title());
		return view;
	}
}
