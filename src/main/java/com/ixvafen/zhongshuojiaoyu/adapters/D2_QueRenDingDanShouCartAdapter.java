/*
 * Lists one shop's products on the order confirmation screen. Each row shows the product name,
 * spec name, unit price with a yuan sign, quantity, and a centre-cropped picture. The picture URL
 * is built from base_url1, the fixed "uploads/product/" path and the item's list image.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.D2_1_GWCQueRenDingDanProduct;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 确认订单（购物车结算）：一个店铺的商品，名称、规格、单价与数量
 */
public class D2_QueRenDingDanShouCartAdapter extends SimpleListAdapter<D2_1_GWCQueRenDingDanProduct> {
	public D2_QueRenDingDanShouCartAdapter(Context mContext, ArrayList<D2_1_GWCQueRenDingDanProduct> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = rowView(convertView, R.layout.d2_activity_querendingdan_listview_item_listview_item, parent);
		// The quantity reads like "x  2": an x, two spaces, then the number.
		D2_1_GWCQueRenDingDanProduct product = list.get(position);
		((TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtgoodsname)).setText(product.getProduction_name());
		((TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtgoodsintro)).setText(product.getSpecs_name());
		((TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtsingleprice)).setText("￥" + product.getPrice());
		((TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtnum)).setText("x  " + product.getNumber());
		// For example, list_img "a.jpg" yields base_url1 followed by "uploads/product/a.jpg". A
		// missing or failing image shows the default head drawable.
		Glide.with(mContext).load(HttpUtils.base_url1 + "uploads/product/" + product.getList_img())
				.placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).centerCrop()
				.into((ImageView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_img));
		return view;
	}
}
