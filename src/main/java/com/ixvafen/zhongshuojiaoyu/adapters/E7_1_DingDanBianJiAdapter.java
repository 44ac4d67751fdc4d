/*
 * Fills one row of the order-edit list for each E7_1_DingDanBianJi entry: a blue check icon that
 * follows the item's hasSelected flag, the formatted order time, the product and technician names,
 * and a price line. The row comes from rowView, so a recycled row is refilled rather than rebuilt.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.E7_1_DingDanBianJi;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

/**
 * 编辑联盟订单的列表：勾选标记、下单时间、课程、技师与价格
 */
public class E7_1_DingDanBianJiAdapter extends ListBaseAdapter<E7_1_DingDanBianJi> {

	public E7_1_DingDanBianJiAdapter(Context context, ArrayList<E7_1_DingDanBianJi> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = rowView(convertView, R.layout.e7_1_activity_dingdanbianji_listview_item, parent);
		// Every field is set on every call, including the icon in both states, because a recycled
		// row would otherwise keep the previous item's values.
		E7_1_DingDanBianJi dingdan = list.get(position);
		((ImageView) view.findViewById(R.id.e7_1_activity_dingdanbianji_listview_item_imgselect)).setImageResource(
				dingdan.isHasSelected() ? R.drawable.xuanze_blue_selected : R.drawable.xuanze_blue_unselect);
		setText(view, R.id.e7_1_activity_dingdanbianji_listview_item_txtdate, ToolsUtil.formatDateTime(dingdan.getOrder_time()));
		setText(view, R.id.e7_1_activity_dingdanbianji_listview_item_txttaocanname, dingdan.getProduct_name());
		setText(view, R.id.e7_1_activity_dingdanbianji_listview_item_txtjishiname, dingdan.getTechnician_name());
		// Payable and paid amounts are concatenated as given; for example 100 and 80 give "￥100
		// 实付￥80".
		setText(view, R.id.e7_1_activity_dingdanbianji_listview_item_txtjiage,
				"￥" + dingdan.getOrder_payable() + "  实付￥" + dingdan.getOrder_realpay());
		return view;
	}
}
