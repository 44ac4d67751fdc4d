/*
 * This adapter drives a two-level channel picker. Each outer row shows a top-level channel's name,
 * a selection look, and a grid of its sub-channels backed by A2_1_1_XuanZeJiBieSecondAdapter.
 * Tapping a sub-channel clears the selection across every sub-channel of every top-level entry and
 * marks the tapped one selected. It then opens A2_1_ShiPinTuWenActivity with that channel and
 * finishes the host, which must be an A2_1_1_XuanZeJiBieActivity.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.A2_1_1_XuanZeJiBieActivity;
import com.ixvafen.zhongshuojiaoyu.A2_1_ShiPinTuWenActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.GridViewForListView;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

public class A2_1_1_XuanZeJiBieAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<A2_1_ShiPinTuWenFenLei> list;
	/**
	 * title decides the "arg" extra sent on a tap: "shipin" sends "视频", "tuwen" sends "图文", and
	 * any other value sends no arg, while a null value throws.
	 */
	private String title;
	public A2_1_1_XuanZeJiBieAdapter(Context mContext,ArrayList<A2_1_ShiPinTuWenFenLei> list,String title)
	{
		this.mContext=mContext;
		this.list=list;
		this.title=title;
	}
	@Override
	public int getCount()
	{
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
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView=LayoutInflater.from(mContext).inflate(R.layout.c2_activity_xuanzejibie_listview_item, parent, false);
		}
		// The holder cached in the tag saves the view lookups on recycled rows.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder==null)
		{
			holder=new ViewHolder();
			holder.txt_name=(TextView) convertView.findViewById(R.id.c2_activity_xuanzejibie_listview_item_txtname);
			holder.gridview=(GridViewForListView) convertView.findViewById(R.id.c2_activity_xuanzejibie_listview_item_gridview);
			holder.img_rightbottom=(ImageView) convertView.findViewById(R.id.c2_activity_xuanzejibie_listview_item_imgxuanze);
			holder.ll_bg=(RelativeLayout) convertView.findViewById(R.id.c2_activity_xuanzejibie_listview_item_llxuanze);
			convertView.setTag(holder);
		}
		A2_1_ShiPinTuWenFenLei jibie=list.get(position);
		// A selected top-level entry gets a visible corner image and the blue border drawable, and
		// an unselected one gets a hidden image and a white background; both branches run so that
		// recycled rows are reset.
		if(jibie.isHasSelected())
		{
			holder.img_rightbottom.setVisibility(View.VISIBLE);
			holder.ll_bg.setBackgroundResource(R.drawable.border_blue);
		}else
		{
			holder.img_rightbottom.setVisibility(View.GONE);
			holder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		holder.txt_name.setText(jibie.getChannel_name());
		final ArrayList<A2_1_ShiPinTuWenFenLei> list2=jibie.getSub();
		// A new grid adapter and a new click listener are built on every bind, and they capture
		// this row's sub list so a tap always acts on the current item.
		final A2_1_1_XuanZeJiBieSecondAdapter adapter=new A2_1_1_XuanZeJiBieSecondAdapter(mContext,list2);
		holder.gridview.setAdapter(adapter);
		holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				// The loop below overrides this toggle: it clears every entry and then sets the
				// tapped one to true, so the final state is always selected.
				list2.get(position).setHasSelected(!list2.get(position).isHasSelected());
				
				// Sub lists that are null are skipped, and every other sub-channel in the whole
				// list is set false, which leaves a single selection across all groups; top-level
				// hasSelected flags are not changed.
				for (int m = 0; m < list.size(); m++)
				{
					if(list.get(m).getSub()!=null)
					{
						for (int n = 0; n < list.get(m).getSub().size(); n++)
						{
							list.get(m).getSub().get(n).setHasSelected(false);
							list2.get(position).setHasSelected(true);
							adapter.notifyDataSetChanged();
							ToolsUtil.print("----", "true or false = "+list.get(m).getSub().get(n).isHasSelected());
						}
					}
				}
				
				// The new activity receives arg, an empty name, and type set to the tapped channel
				// id as a string, for example id 12 becomes "12".
				Intent ittc=new Intent();
				ittc.setClass(mContext, A2_1_ShiPinTuWenActivity.class);
				if (title.equals("shipin")) {
					ittc.putExtra("arg", "视频");
				}else if (title.equals("tuwen")) {
					ittc.putExtra("arg","图文");
				}
				ittc.putExtra("name","");
				// The channel id goes out as a string. mContext must be A2_1_1_XuanZeJiBieActivity
				// for the cast below.
				ittc.putExtra("type",list2.get(position).getChannel_id()+"");
				mContext.startActivity(ittc);
				((A2_1_1_XuanZeJiBieActivity)mContext).finish();
			}
		});
		return convertView;
	}
	class ViewHolder
	{
		TextView txt_name;
		GridViewForListView gridview;
		ImageView img_rightbottom;
		RelativeLayout ll_bg;
	}

}
