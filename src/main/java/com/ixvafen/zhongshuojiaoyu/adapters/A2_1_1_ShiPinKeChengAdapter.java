/*
 * Each row of a video's courseware list shows the item's name and an action tag. Only the name
 * comes from the item. The tag comes from global state: the static is_free field on
 * A2_1_1_ShiPinDetailActivity and the pay_status and status_code values read through the hosting
 * BaseActivity's shared preferences. As a result every row gets the same tag, and mContext must be
 * a BaseActivity or the cast throws.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.A2_1_1_ShiPinDetailActivity;
import com.ixvafen.zhongshuojiaoyu.BaseActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.A2_1_1_ShiPinDetail_classList;

import java.util.ArrayList;

public class A2_1_1_ShiPinKeChengAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * The list is held by reference and read only when rows are bound.
	 */
	private ArrayList<A2_1_1_ShiPinDetail_classList> list;
	public A2_1_1_ShiPinKeChengAdapter(Context mContext,ArrayList<A2_1_1_ShiPinDetail_classList> list)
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
			convertView=LayoutInflater.from(mContext).inflate(R.layout.a2_1_1_activity_shipinkechenglistview_item, parent, false);
		}
		// The cached holder lets recycled rows skip the findViewById lookups.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder==null)
		{
			holder=new ViewHolder();
			holder.txt_name=(TextView) convertView.findViewById(R.id.a2_1_1_activity_shipinkechenglistview_item_txtname);
			holder.txt_tag=(TextView) convertView.findViewById(R.id.a2_1_1_activity_shipinkechenglistview_item_txttag);
			convertView.setTag(holder);
		}
		A2_1_1_ShiPinDetail_classList item=list.get(position);
		holder.txt_name.setText(item.getCourseware_name());
		// is_free must be non-null here, and "0" takes the free branch, which shows "免费" on blue.
		if (A2_1_1_ShiPinDetailActivity.is_free.equals("0"))//免费
		{
			holder.txt_tag.setText("免费");
			holder.txt_tag.setBackgroundColor(mContext.getResources().getColor(R.color.title_background_blue));
		}else //收费
		{
			// A null pay_status skips every branch below, so the tag keeps whatever text and color
			// the view last had.
			if(((BaseActivity)mContext).getSharedPreferenceValue("pay_status")!=null)
			{
				// With pay_status "1", the status_code is compared with equals directly, so it
				// must be non-null in this case.
				if (((BaseActivity)mContext).getSharedPreferenceValue("pay_status").equals("1"))
				{
					// The mapping works like this: status_code "1" or "2" gives "观看" on blue, "3"
					// gives "购买" on orange, and any other code leaves the tag unchanged.
					if (((BaseActivity)mContext).getSharedPreferenceValue("status_code").equals("1"))
					{
						holder.txt_tag.setText("观看");
						holder.txt_tag.setBackgroundColor(mContext.getResources().getColor(R.color.title_background_blue));
					}else if(((BaseActivity)mContext).getSharedPreferenceValue("status_code").equals("2"))
					{
						holder.txt_tag.setText("观看");
						holder.txt_tag.setBackgroundColor(mContext.getResources().getColor(R.color.title_background_blue));
					}else if(((BaseActivity)mContext).getSharedPreferenceValue("status_code").equals("3"))
					{
						holder.txt_tag.setText("购买");
						holder.txt_tag.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
					}
				}else if(((BaseActivity)mContext).getSharedPreferenceValue("pay_status").equals("0"))//未购买
				{
					holder.txt_tag.setText("购买");
					holder.txt_tag.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
				}
			}
		}
		return convertView;
	}
	class ViewHolder
	{
		TextView txt_name;
		TextView txt_tag;
	}

}
