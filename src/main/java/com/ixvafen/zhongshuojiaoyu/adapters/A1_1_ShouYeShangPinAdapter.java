/*
 * Fills a product grid cell from a home-page product: the name, the sell price, and the net price
 * struck through. The image is loaded by Glide from the product image base plus the item's list
 * image. The right-hand icon in the shared cell layout is hidden here.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.graphics.Paint;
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
 * 首页推荐商品格子：图片、名称、售价与划去的原价；格子与商城的商品格子一样
 */
public class A1_1_ShouYeShangPinAdapter extends SimpleListAdapter<A1_1_ShouYeShangPin> {

	public A1_1_ShouYeShangPinAdapter(Context context, ArrayList<A1_1_ShouYeShangPin> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = rowView(convertView, R.layout.c1_fragment_item_gridview_item, parent);
		A1_1_ShouYeShangPin shangpin = list.get(position);
		((TextView) view.findViewById(R.id.c1_fragment_item_gridview_item_txtintro)).setText(shangpin.getProduction_name());
		((TextView) view.findViewById(R.id.c1_fragment_item_gridview_item_txtprice)).setText("￥" + shangpin.getSell_price());
		TextView netPrice = (TextView) view.findViewById(R.id.c1_fragment_item_gridview_item_txtsellprice);
		netPrice.setText("￥" + shangpin.getNet_price());
		// The strike-through is set on this text view's paint, so it stays on the view when the
		// cell is recycled. Every cell of this adapter sets it anyway.
		netPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		view.findViewById(R.id.c1_fragment_item_gridview_item_imgright).setVisibility(View.GONE);
		// An empty or failing image path shows the default head drawable in place of the product
		// picture.
		Glide.with(mContext).load(HttpUtils.img_product_url1 + shangpin.getList_img()).placeholder(R.drawable.wo_defaulthead)
				.error(R.drawable.wo_defaulthead).into((ImageView) view.findViewById(R.id.c1_fragment_item_gridview_item_imgbg));
		return view;
	}
}
