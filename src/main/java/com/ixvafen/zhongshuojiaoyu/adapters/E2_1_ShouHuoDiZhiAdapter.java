/*
 * Binds E2_1_ShouHuoDiZhi records to list rows, one row per list entry. Each row shows the
 * consignee, the mobile number and a composed address line. When is_default is "1", the row also
 * shows a default label in orange on a gray background. Child views are looked up once per
 * inflated row and cached in a ViewHolder kept in the view tag. Every visual property that differs
 * between default and non-default rows is set in both branches, so recycled rows never keep stale
 * styling.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.E2_1_ShouHuoDiZhi;

import java.util.ArrayList;

public class E2_1_ShouHuoDiZhiAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * This is the caller's list itself, so getView reflects any edits the caller makes to it.
	 */
	private ArrayList<E2_1_ShouHuoDiZhi> list;

	public E2_1_ShouHuoDiZhiAdapter(Context context, ArrayList<E2_1_ShouHuoDiZhi> list)
	{
		mContext = context;
		this.list = list;
	}
	@Override
	public int getCount()
	{
		int count = 0;
		if(list.size()>0)
		{
			count = list.size();
		}
		return count;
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
		View view;
		if(convertView != null)
		{
			view = convertView;
		}
		else
		{
			view = LayoutInflater.from(mContext).inflate(R.layout.e2_1_activity_shuoshuodizhi_listview_item, parent, false);
		}

		// A missing tag means the view was just inflated, so its children are looked up and cached
		// here.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null)
		{
			holder = new ViewHolder();
			holder.txt_name = (TextView) view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtname);
			holder.txt_phonenumber = (TextView) view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtshoujihao);
			holder.txt_moren = (TextView) view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtmoren);
			holder.txt_dizhi = (TextView) view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi);
			holder.rl = (RelativeLayout) view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_rl);
			view.setTag(holder);
		}

		E2_1_ShouHuoDiZhi dizhi = list.get(position);
		holder.txt_name.setText(dizhi.getConsignee());
		holder.txt_phonenumber.setText(dizhi.getMobile());
		// Only the exact string "1" marks the default address. Any other value takes the plain
		// white, label-hidden branch.
		if(dizhi.getIs_default().equals("1"))
		{
			holder.txt_moren.setText(R.string.moren);
			holder.txt_moren.setVisibility(View.VISIBLE);
			holder.txt_moren.setTextColor(mContext.getResources().getColor(R.color.orange));
			holder.rl.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
		}
		else
		{
			holder.txt_moren.setVisibility(View.GONE);
			holder.rl.setBackgroundColor(Color.WHITE);
		}
	
		// The address line joins province, city and area, each followed by a Chinese suffix
		// character, and then the street address. An area is used only when the city is non-empty.
		// For example, province X, city Y, area Z and address W give "X省Y市Z区W". Province X, an
		// empty city, any area and address W give "X省W".
		if(!TextUtils.isEmpty(dizhi.getCity_name()))
		{
			if(!TextUtils.isEmpty(dizhi.getArea_name()))
			{
				holder.txt_dizhi.setText(dizhi.getProvince_name() + "省" + dizhi.getCity_name() + "市" + dizhi.getArea_name() + "区" + dizhi.getAddress());
			}
			else
			{
				holder.txt_dizhi.setText(dizhi.getProvince_name() + "省" + dizhi.getCity_name() + "市" + dizhi.getAddress());
			}
		}
		else
		{
			holder.txt_dizhi.setText(dizhi.getProvince_name() + "省" + dizhi.getAddress());
		}
		
		return view;
	}

	class ViewHolder
	{
		TextView txt_name;
		TextView txt_phonenumber;
		TextView txt_moren;
		TextView txt_dizhi;
		RelativeLayout rl;
	}
}
