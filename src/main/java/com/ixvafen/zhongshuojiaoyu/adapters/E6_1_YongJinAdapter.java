/*
 * Lists commission details with a ViewHolder cached per row. Each row shows the order number, the
 * formatted order time, the commission with a plus and yuan sign, and a status word mapped from
 * the order status code. Rows are inflated only when no convertView is supplied.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.E6_YongJin;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

/**
 * 佣金明细列表：订单号、下单日期、佣金与订单状态
 */
public class E6_1_YongJinAdapter extends SimpleListAdapter<E6_YongJin>
{
	public E6_1_YongJinAdapter(Context context, ArrayList<E6_YongJin> list)
	{
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			// Only fresh rows are inflated; the holder tag lets later calls skip findViewById.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.e6_1_yongjin_listview_item, parent, false);
			holder = new ViewHolder();
			holder.txt_dingdanhao = (TextView) convertView.findViewById(R.id.e6_1_yongjin_listview_item_txtdingdanhao);
			holder.txt_date = (TextView) convertView.findViewById(R.id.e6_1_yongjin_listview_item_txtdate);
			holder.txt_yongjin = (TextView) convertView.findViewById(R.id.e6_1_yongjin_listview_item_txtyongjin);
			holder.txt_zhuangtai = (TextView) convertView.findViewById(R.id.e6_1_yongjin_listview_item_txtzhuangtai);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		E6_YongJin yongjin = list.get(position);
		holder.txt_dingdanhao.setText("订单号：" + yongjin.getOrder_number());
		holder.txt_date.setText(ToolsUtil.formatDateTime(yongjin.getOrders_time()));
		// The plus sign is fixed, so every entry reads as income; "8" shows as "+￥8".
		holder.txt_yongjin.setText("+￥" + yongjin.getOrder_brokerage());
		// 与分销中心的三栏相同：1 未付款，2 已付款，3 已发货，4 已完成
		if ("1".equals(yongjin.getOrder_status()))
		{
			holder.txt_zhuangtai.setText("未付款");
		}
		else if ("2".equals(yongjin.getOrder_status()))
		{
			holder.txt_zhuangtai.setText("已付款");
		}
		else if ("3".equals(yongjin.getOrder_status()))
		{
			holder.txt_zhuangtai.setText("已发货");
		}
		else if ("4".equals(yongjin.getOrder_status()))
		{
			holder.txt_zhuangtai.setText("已完成");
		}
		else
		{
			// Any other code, null included, clears the text so a recycled row does not keep the
			// previous status.
			holder.txt_zhuangtai.setText("");
		}
		return convertView;
	}

	class ViewHolder
	{
		TextView txt_dingdanhao;
		TextView txt_date;
		TextView txt_yongjin;
		TextView txt_zhuangtai;
	}
}
