package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_ZhaoPin;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 招聘列表：图片、职位、公司、城市、薪资
 */
public class A6_Item_ZhaoPinAdapter extends ListItemAdapter<A6_Item_ZhaoPin> {

	public A6_Item_ZhaoPinAdapter(Context context, ArrayList<A6_Item_ZhaoPin> list) {
		super(context, list, R.layout.a6_item_listview_item);
	}

	@Override
	protected void bindView(View view, int position, A6_Item_ZhaoPin item) {
		bindRow(mContext, view, HttpUtils.img_recruit_url + item.getImage(), item.getWorkname(),
				item.getCompany_name(), item.getArea_name(), item.getStatus_name());
	}

	/** 招聘与应聘列表共用的一行 */
	static void bindRow(Context context, View view, String imageUrl, String title, String sub, String detail, String xinzi) {
		Glide.with(context).load(imageUrl).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead)
				.into((ImageView) view.findViewById(R.id.a6_item_listview_item_imghead));
		((TextView) view.findViewById(R.id.a6_item_listview_item_txttitle)).setText(title);
		((TextView) view.findViewById(R.id.a6_item_listview_item_txtsub)).setText(sub);
		((TextView) view.findViewById(R.id.a6_item_listview_item_txtdetail)).setText(detail);
		((TextView) view.findViewById(R.id.a6_item_listview_item_txtxinzi)).setText(xinzi);
	}
}
