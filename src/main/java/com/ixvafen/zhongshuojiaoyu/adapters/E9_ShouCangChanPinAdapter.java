/*
 * Fills grid cells for favourited products, showing sale price, struck-through original price,
 * name and an image loaded with Glide. Each item's own flags drive the look. In edit mode
 * (isBianJi) the cell gets a blue border and a tick whose image follows isHasSelected, and
 * is_maker chooses whether a badge shows. The adapter only reads these flags, so the caller
 * changes them in the list and then refreshes.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.E9_ShouCangChanPin;

import java.util.ArrayList;

/*我的-收藏中-商品-Adapter*/
public class E9_ShouCangChanPinAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<E9_ShouCangChanPin> list;

	public E9_ShouCangChanPinAdapter(Context context, ArrayList<E9_ShouCangChanPin> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Returns list.size(), which is 0 when empty; a null list throws NullPointerException.
		int count = 0;
		if (list.size() > 0) {
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView != null) {
			view = convertView;
		} else {
			view = LayoutInflater.from(mContext).inflate(R.layout.e9_activity_shoucangchanpin_gridview_item, parent, false);
		}
		// The holder cached in the tag lets recycled cells skip the findViewById lookups.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.txt_money = (TextView) view.findViewById(R.id.e9_activity_shoucangchanpin_gridview_item_txtsellprice);
			holder.txt_netprice = (TextView) view.findViewById(R.id.e9_activity_shoucangchanpin_gridview_item_txtnetprice);
			holder.txt_intro = (TextView) view.findViewById(R.id.e9_activity_shoucangchanpin_gridview_item_txtintro);
			holder.img_bg = (ImageView) view.findViewById(R.id.e9_activity_shoucangchanpin_gridview_item_imgbg);
			holder.img_right = (ImageView) view.findViewById(R.id.e9_activity_shoucangchanpin_gridview_item_imgright);
			holder.img_rightbottom = (ImageView) view.findViewById(R.id.e9_activity_shoucangchanpin_gridview_item_imgrightbottom);
			holder.ll_bg = (RelativeLayout) view.findViewById(R.id.e9_activity_shoucangchanpin_gridview_item_llbg);
			view.setTag(holder);
		}

		E9_ShouCangChanPin chanpin = list.get(position);

		// Both branches set the background and tick visibility, so a recycled cell never keeps the
		// edit-mode look of the item it showed before.
		if (chanpin.isBianJi()) {
			holder.ll_bg.setBackgroundResource(R.drawable.border_blue);
			holder.img_rightbottom.setVisibility(View.VISIBLE);
			if (chanpin.isHasSelected()) {
				holder.img_rightbottom.setImageResource(R.drawable.xuanze_blue_selected);
			} else {
				holder.img_rightbottom.setImageResource(R.drawable.xuanze_blue_unselect);
			}
		} else {
			holder.ll_bg.setBackgroundColor(Color.WHITE);
			holder.img_rightbottom.setVisibility(View.GONE);
		}

		holder.txt_money.setText("￥" + chanpin.getSell_price());
		holder.txt_netprice.setText("￥" + chanpin.getNet_price());
		// Applied on every bind because recycled cells reuse the same TextView; the strike-through
		// marks the original price against the sale price above it.
		holder.txt_netprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.txt_intro.setText(chanpin.getProduction_name());
		// The image path is appended to a fixed base URL. The default avatar drawable shows while
		// loading and when the load fails, and centerCrop fills the cell.
		Glide.with(mContext).load("http://www.appserver.example/uploads/talk/" + chanpin.getList_img()).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).centerCrop().into(holder.img_bg);
		// Only the exact string "1" shows the badge, and any other value hides it; a null is_maker
		// throws NullPointerException.
		if (chanpin.getIs_maker().equals("1")) {
			holder.img_right.setVisibility(View.VISIBLE);
			holder.img_right.setImageResource(R.drawable.c1_changjiazhitongche);
		} else {
			holder.img_right.setVisibility(View.GONE);
		}

		return view;
	}

	class ViewHolder {
		TextView txt_money;
		TextView txt_netprice;
		TextView txt_intro;
		ImageView img_bg;
		ImageView img_right;
		ImageView img_rightbottom;
		RelativeLayout ll_bg;
	}

}
