/*
 * Each product line of an order becomes one list row showing its name, spec, unit price, quantity
 * and a thumbnail. The adapter keeps the list it is given by reference and reads from it only
 * inside getView, so edits the caller makes to that list appear on the next redraw. Each row's
 * child views are looked up once and cached in a ViewHolder stored on the row, so recycled rows
 * skip the lookups.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.E8_1_ShangChengDingDanProduction;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

public class A1_1_1_DingDanXiangQingAdapter extends BaseAdapter
{
	/**
	 * The caller's list is held by reference, not copied, and every getCount and getView call
	 * reads it directly.
	 */
	private ArrayList<E8_1_ShangChengDingDanProduction> list;
	private Context mContext;
	public A1_1_1_DingDanXiangQingAdapter(Context mContext,ArrayList<E8_1_ShangChengDingDanProduction> list)
	{
		this.mContext=mContext;
		this.list=list;
	}
	@Override
	public int getCount()
	{
		// The row count is the list size, and an empty list gives zero rows.
		return list.size()>0?list.size():0;
	}
	@Override
	public Object getItem(int position) 
	{
		return list.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so it changes whenever items before it are inserted or
		// removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A row is inflated only when the ListView has no recycled view to offer, and attachToRoot
		// false lets the parent supply layout params without adding the view twice.
		if (convertView == null)
		{
			convertView=LayoutInflater.from(mContext).inflate(R.layout.d2_activity_querendingdan_listview_item_listview_item, parent, false);
		}
		// A recycled row already carries its holder, so the findViewById calls run once for each
		// inflated row.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if(holder==null)
		{
			holder=new ViewHolder();
			holder.txt_goodsname=(TextView) convertView.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtgoodsname);
			holder.txt_goodsintro=(TextView) convertView.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtgoodsintro);
			holder.txt_singleprice=(TextView) convertView.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtsingleprice);
			holder.txt_num=(TextView) convertView.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtnum);
			holder.img=(ImageView) convertView.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_img);
			convertView.setTag(holder);
		}
		// Every displayed field is rebound on each call so a recycled row never keeps the previous
		// item's text or image.
		E8_1_ShangChengDingDanProduction dingdan=list.get(position);
		ToolsUtil.print("----", "dingdan size =============== "+list.size());
		ToolsUtil.print("----", "dingdan size222222 =============== "+position);
		holder.txt_goodsname.setText(dingdan.getProduction_name());
		holder.txt_goodsintro.setText(dingdan.getSpecs_name());
		// For example, a sell price of 12.50 shows as "￥12.50" and a count of 3 shows as "x  3".
		holder.txt_singleprice.setText("￥"+dingdan.getSell_price());
		holder.txt_num.setText("x  "+dingdan.getProduction_count());
		// The image URL is a fixed upload directory followed by the item's list image name, and
		// the default picture stays shown while loading and after a failure.
		Glide.with(mContext).load("http://www.edu-app.example/uploads/product/" + dingdan.getList_img())
				.placeholder(R.drawable.wo_defaulthead)//占位图片
				.error(R.drawable.wo_defaulthead)//加载错误的图片
				// glide裁剪一个最接近指定尺寸的中心区域
				.centerCrop()
				.into(holder.img);
		return convertView;
	}
	/**
	 * This holder caches the row's child views, and only the five views looked up in getView are
	 * assigned.
	 */
	class ViewHolder
	{
		TextView txt_shopname;
		TextView txt_paystate;
		TextView txt_goodsname;
		TextView txt_goodsintro;
		TextView txt_singleprice;
		TextView txt_num;
		ImageView img;
	}
	
}
