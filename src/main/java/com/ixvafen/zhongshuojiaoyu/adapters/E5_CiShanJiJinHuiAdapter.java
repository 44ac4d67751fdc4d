/*
 * Binds E5_CiShanJiJinHui fund-change records to list rows, one per entry, caching child views in
 * a ViewHolder kept in each view's tag. Each row shows a formatted change time, a description, a
 * signed amount and a processing status. The description is the record's remark when one exists,
 * and otherwise a fixed label chosen by change_type. Type "2" shows a minus amount in orange and
 * type "1" shows a plus amount in green. treatment_status "0" and "1" each map to a fixed status
 * label.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.E5_CiShanJiJinHui;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

public class E5_CiShanJiJinHuiAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * Held by reference from the caller, so the rows follow the caller's current list contents.
	 */
	private ArrayList<E5_CiShanJiJinHui> list;

	public E5_CiShanJiJinHuiAdapter(Context context, ArrayList<E5_CiShanJiJinHui> list)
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
			view = LayoutInflater.from(mContext).inflate(R.layout.e5_activity_cishanjijinhui_listview_item, parent, false);
		}

		// A view without a holder tag was just inflated, so its four text views are looked up once
		// and cached.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null)
		{
			holder = new ViewHolder();
			holder.txt_date = (TextView) view.findViewById(R.id.e5_activity_cishanjijinhui_listview_item_date);
			holder.txt_intro = (TextView) view.findViewById(R.id.e5_activity_cishanjijinhui_listview_item_intro);
			holder.txt_money = (TextView) view.findViewById(R.id.e5_activity_cishanjijinhui_listview_item_money);
			holder.txt_state = (TextView) view.findViewById(R.id.e5_activity_cishanjijinhui_listview_item_state);
			view.setTag(holder);
		}

		E5_CiShanJiJinHui jijinhui = list.get(position);
		
		// ToolsUtil.formatDateTime turns the raw change_time into display text.
		holder.txt_date.setText(ToolsUtil.formatDateTime(jijinhui.getChange_time()));
		
		//change_type		变动类型 1:充值   2:提现
		//change_amount	变动金额
		
		//remark	  备注
		if(jijinhui.getRemark() != null)
		{
			// Any non-null remark is used as is, even an empty one, in place of the fixed type
			// label.
			holder.txt_intro.setText(jijinhui.getRemark());
			if(jijinhui.getChange_type().equals("2"))//2:提现
			{
				// The sign and currency mark are prefixed to the raw amount string. For example,
				// type "2" with amount "50" shows "-￥50" in orange.
				holder.txt_money.setText("-￥" + jijinhui.getChange_amount());
				holder.txt_money.setTextColor(mContext.getResources().getColor(R.color.orange));
			}
			else if(jijinhui.getChange_type().equals("1"))//1:充值
			{
				holder.txt_money.setText("+￥" + jijinhui.getChange_amount());
				holder.txt_money.setTextColor(mContext.getResources().getColor(R.color.green));
			}
		}
		else
		{
			// With no remark, the label and the amount styling both come from change_type.
			if(jijinhui.getChange_type().equals("2"))//2:提现
			{
				// If change_type is neither "1" nor "2", none of the branches run, and the
				// description and amount views keep whatever a recycled row last displayed.
				holder.txt_intro.setText("提现");
				holder.txt_money.setText("-￥" + jijinhui.getChange_amount());
				holder.txt_money.setTextColor(mContext.getResources().getColor(R.color.orange));
			}
			else if(jijinhui.getChange_type().equals("1"))//1:充值
			{
				holder.txt_intro.setText("充值");
				holder.txt_money.setText("+￥" + jijinhui.getChange_amount());
				holder.txt_money.setTextColor(mContext.getResources().getColor(R.color.green));
			}
		}
		
		//treatment_status	0 :处理中  1:已完成
		if(jijinhui.getTreatment_status().equals("0"))
		{
			// Status values other than "0" or "1" leave the status text unchanged from the view's
			// previous use.
			holder.txt_state.setText("处理中");
		}
		else if(jijinhui.getTreatment_status().equals("1"))
		{
			holder.txt_state.setText("已完成");
		}
		
		return view;
	}

	class ViewHolder
	{
		TextView txt_date;
		TextView txt_intro;
		TextView txt_money;
		TextView txt_state;
	}
}
