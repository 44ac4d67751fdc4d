/*
 * Binds E7_WenXiuLianMengDingDan order records to list rows, one per list entry. Each row shows
 * the order code, the order date, the store, product and technician names, and two prices: the
 * payable amount and the amount actually paid. Child views are found once per inflated row and
 * cached in a ViewHolder stored as the view tag, so recycled rows skip the lookups. The caller's
 * list is held directly, so rows reflect its current contents.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.E7_WenXiuLianMengDingDan;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

public class E7_WenXiuLianMengDingDanAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<E7_WenXiuLianMengDingDan> list;

	public E7_WenXiuLianMengDingDanAdapter(Context context, ArrayList<E7_WenXiuLianMengDingDan> list)
	{
		mContext = context;
		this.list = list;
	}
	@Override
	public int getCount()
	{
		// Returns the list size, and zero for an empty list.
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
			// A new row is inflated only when no recycled view is offered. Passing false keeps it
			// unattached, since the list view adds it itself.
			view = LayoutInflater.from(mContext).inflate(R.layout.e7_activity_wenxiulianmengdingdan_listview_item, parent, false);
		}

		// A null tag marks a freshly inflated row whose seven text views still need to be looked
		// up.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null)
		{
			holder = new ViewHolder();
			holder.bianhao = (TextView) view.findViewById(R.id.e7_activity_wenxiulianmengdingdan_listview_item_txtbianhao);
			holder.date = (TextView) view.findViewById(R.id.e7_activity_wenxiulianmengdingdan_listview_item_txtdate);
			holder.shangpuname = (TextView) view.findViewById(R.id.e7_activity_wenxiulianmengdingdan_listview_item_txtshangpuname);
			holder.taocanname = (TextView) view.findViewById(R.id.e7_activity_wenxiulianmengdingdan_listview_item_txttaocanname);
			holder.jishiname = (TextView) view.findViewById(R.id.e7_activity_wenxiulianmengdingdan_listview_item_txtjishiname);
			holder.jiage = (TextView) view.findViewById(R.id.e7_activity_wenxiulianmengdingdan_listview_item_txtjiage);
			holder.shijizhifu = (TextView) view.findViewById(R.id.e7_activity_wenxiulianmengdingdan_listview_item_txtshijizhifu);
			view.setTag(holder);
		}

		E7_WenXiuLianMengDingDan dingdan = list.get(position);
	
		holder.bianhao.setText(dingdan.getOrder_code());
		// formatDateTime is called twice on order_time, and the result is cut at its first space.
		// For a value shaped like "date time", only the date part before the space is shown.
		holder.date.setText(ToolsUtil.formatDateTime(dingdan.getOrder_time()).substring(0, ToolsUtil.formatDateTime(dingdan.getOrder_time()).indexOf(" ")));
		holder.shangpuname.setText(dingdan.getStore_name());
		holder.taocanname.setText(dingdan.getProduct_name());
		holder.jishiname.setText(dingdan.getTechnician_name());
		// Both price fields are shown as their raw strings with a ￥ prefix. jiage shows the
		// payable amount and shijizhifu the amount actually paid.
		holder.jiage.setText("￥" + dingdan.getOrder_payable());
		holder.shijizhifu.setText("￥" + dingdan.getOrder_realpay());

		
		return view;
	}

	class ViewHolder
	{
		TextView bianhao;
		TextView date;
		TextView shangpuname;
		TextView taocanname;
		TextView jishiname;
		TextView jiage;
		TextView shijizhifu;
	}
}
