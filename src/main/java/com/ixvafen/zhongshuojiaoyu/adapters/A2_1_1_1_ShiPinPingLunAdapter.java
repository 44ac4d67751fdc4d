/*
 * Each row of a discussion list shows the poster's avatar and display name, the formatted
 * discussion time, the text, and a nested reply list. It uses the same row layout and view ids as
 * A2_1_1_1_PingLunAdapter but reads the discuss_time and discuss_content fields. Replies are shown
 * through A2_1_1_1_ShiPinPingLunAdapterListviewAdapter. A fresh nested adapter is set on every
 * bind, or the adapter is cleared when there are no replies, so a recycled row never shows replies
 * from an earlier item.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.CustomImageView;
import com.ixvafen.zhongshuojiaoyu.custome.ListViewForScrollView;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

public class A2_1_1_1_ShiPinPingLunAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * The list is kept by reference, and each call reads its current contents.
	 */
	private ArrayList<A2_1_1_PingLun> list;
	public A2_1_1_1_ShiPinPingLunAdapter(Context mContext,ArrayList<A2_1_1_PingLun> list)
	{
		this.mContext=mContext;
		this.list=list;
	}
	@Override
	public int getCount()
	{
		// An empty list gives zero rows.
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
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView=LayoutInflater.from(mContext).inflate(R.layout.a2_1_1_1_activity_pinglun_listview_item, parent, false);
		}
		// The holder lives in the row's tag, so recycled rows reuse the cached child views.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if(holder==null)
		{
			holder=new ViewHolder();
			holder.img_head=(CustomImageView) convertView.findViewById(R.id.a2_1_1_1_tuwendetail_item_imghead);
			holder.txt_name=(TextView) convertView.findViewById(R.id.a2_1_1_1_tuwendetail_item_txtname);
			holder.txt_date=(TextView) convertView.findViewById(R.id.a2_1_1_1_tuwendetail_item_txtdate);
			holder.txt_pinglun=(TextView) convertView.findViewById(R.id.a2_1_1_1_tuwendetail_item_txtpinglun);
			holder.listview=(ListViewForScrollView) convertView.findViewById(R.id.a2_1_1_1_activity_pinglun_listview_item_listview);
			convertView.setTag(holder);
		}
		A2_1_1_PingLun pinglun = list.get(position);
		// The avatar is loaded from a fixed member upload path joined with the head picture name,
		// and the default head image covers both loading and failure.
		Glide.with(mContext).load("http://www.edu-app.example/uploads/member/" + pinglun.getMember_headpic())
				.placeholder(R.drawable.wo_defaulthead)//占位图片
				.error(R.drawable.wo_defaulthead)//加载错误的图片
				// glide裁剪一个最接近指定尺寸的中心区域
				.centerCrop()
				.into(holder.img_head);
		// A nickname that is null or empty falls back to the username.
		if(TextUtils.isEmpty(pinglun.getMember_nickname()))
			holder.txt_name.setText(pinglun.getMember_username());
		else
			holder.txt_name.setText(pinglun.getMember_nickname());
		// The discussion time is formatted by ToolsUtil.formatDateTime, and this adapter reads
		// discuss fields where the comment adapter reads comment fields.
		holder.txt_date.setText(ToolsUtil.formatDateTime(pinglun.getDiscuss_time()));
		holder.txt_pinglun.setText(pinglun.getDiscuss_content());
		// This local list shadows the field and holds the current entry's replies, so getReplylist
		// must not return null because size() is called on it.
		ArrayList<A2_1_1_PingLun> list=pinglun.getReplylist();
		if(list.size()>0)
		{
			A2_1_1_1_ShiPinPingLunAdapterListviewAdapter adapter=new A2_1_1_1_ShiPinPingLunAdapterListviewAdapter(mContext,list);
			holder.listview.setAdapter(adapter);
		}
		else
		{
			// 复用的行不能留着上一条评论的回复
			holder.listview.setAdapter(null);
		}
		return convertView;
	}
	class ViewHolder
	{
		CustomImageView img_head;
		TextView txt_name;
		TextView txt_date;
		TextView txt_pinglun;
		ListViewForScrollView listview;
	}
}
