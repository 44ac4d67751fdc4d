/*
 * Replies to a post are shown here by reusing the post row layout. On each bind, the two image
 * sections and the like and comment bar are hidden, and the avatar, reply text, formatted reply
 * time and username are filled in. The view holder is kept in a field rather than a local, so it
 * is valid only during the getView call that assigned it.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.CustomImageView;
import com.ixvafen.zhongshuojiaoyu.entity.A8_1_ShuoShuoPingLun;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

public class A8_ShuoShuoPingLunAdapter extends BaseAdapter {
	private ArrayList<A8_1_ShuoShuoPingLun> list;
	private Context context;
	
	/**
	 * The constructor takes the list before the context, which is the reverse of the other
	 * adapters, and keeps the list by reference.
	 */
	public A8_ShuoShuoPingLunAdapter(ArrayList<A8_1_ShuoShuoPingLun> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// An empty reply list gives zero rows.
		return list.size()>0?list.size():0;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.a8_activity_shuoshuo_listview_item, parent, false);
		}
		 // This assigns the shared holder field, so each call re-reads the holder from its own row
		 // before using it.
		 holder = (ViewHolder) convertView.getTag();
		if (holder==null) {
			holder = new ViewHolder();
			holder.tu1 = (LinearLayout) convertView.findViewById(R.id.a2_1_1_1_1_activity_shuoshuo_tuwen);
			holder.tu2 = (LinearLayout) convertView.findViewById(R.id.a2_1_1_1_1_activity_shuoshuo_tuwen2);
			holder.headImg = (CustomImageView) convertView.findViewById(R.id.a2_1_1_1_1_shuoshuo_item_imghead);
			holder.content = (TextView) convertView.findViewById(R.id.a2_1_1_1_1_shuoshuo_item_content);
			holder.zan_pinglun = (RelativeLayout) convertView.findViewById(R.id.zan_pinglun);
			holder.name = (TextView) convertView.findViewById(R.id.a2_1_1_1_1_shuoshuo_item_txtname);
			holder.time = (TextView) convertView.findViewById(R.id.a2_1_1_1_1_shuoshuo_item_txtdate);
			convertView.setTag(holder);
		} 
		// Reply rows have no images or like and comment bar, so these views are hidden on every
		// bind, which also keeps recycled rows hidden.
		holder.tu1.setVisibility(View.GONE);
		holder.zan_pinglun.setVisibility(View.GONE);
		holder.tu2.setVisibility(View.GONE);
		 // The avatar URL is a fixed member upload path plus the head picture name, and the
		 // default head image is used while loading or on failure.
		 Glide.with(context).load("http://www.edu-app.example/uploads/member/" + list.get(position).getMember_headpic())
			.placeholder(R.drawable.wo_defaulthead)//占位图片
			.error(R.drawable.wo_defaulthead)//加载错误的图片
			.centerCrop()
			.into(holder.headImg);
		holder.content.setText(list.get(position).getReply_content());
		holder.time.setText(ToolsUtil.formatDateTime(list.get(position).getReply_time()));
		// The name is always the username here, with no nickname fallback.
		holder.name.setText(list.get(position).getMember_username());
		return convertView;
	}
	
	/**
	 * This single holder field is overwritten by every getView call.
	 */
	ViewHolder holder;
	class ViewHolder
	{
		LinearLayout tu1;
		LinearLayout tu2;
		CustomImageView headImg;
		TextView name;
		TextView time;
		TextView content;
		RelativeLayout zan_pinglun;
	}

}
