/*
 * Reuses the channel row from A4_Item_HeZuoDianAdapter and adds the channel price with a yuan
 * sign. The price view is made visible on every row built here.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;

import java.util.ArrayList;

/**
 * 班级（频道）列表：频道名称与价格
 */
public class A10_BaoBanZhongXinAdapter extends A4_Item_HeZuoDianAdapter {

	public A10_BaoBanZhongXinAdapter(Context context, ArrayList<A2_1_ShiPinTuWenFenLei> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView price = (TextView) view.findViewById(R.id.a4_fragment_item_listview_item_txtprice);
		// The price string is used as is; for example, "300" shows as "￥300".
		price.setText("￥" + list.get(position).getChannel_price());
		price.setVisibility(View.VISIBLE);
		return view;
	}
}
