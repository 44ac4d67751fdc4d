/*
 * Binds the user's shop orders to list rows and drives each order's actions from its status code.
 * getView fills the status text, shows only the buttons for that status, nests the order's
 * products in an inner list, and wires clicks that either start another screen or send a request
 * through DataParser with mHandler as callback. Each request click first records the row in one of
 * three position fields. When mHandler later gets a result code, it shows the message text,
 * removes the row at the matching recorded position, and refreshes the list.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.A_1_1_ShangPinXiangQingActivity;
import com.ixvafen.zhongshuojiaoyu.E8_ZhiFuActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.ListViewForScrollView;
import com.ixvafen.zhongshuojiaoyu.entity.E8_1_ShangChengDingDanProduction;
import com.ixvafen.zhongshuojiaoyu.entity.E8_ShangChengDingDan;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class E8_ShangChengDingDanAdapter extends BaseAdapter {

	/**
	 * Used for inflating rows, requests, toasts and starting activities; those activities get
	 * FLAG_ACTIVITY_NEW_TASK, so it need not be an Activity.
	 */
	private Context mContext;
	/**
	 * The caller's list is kept, not copied, so the removals in mHandler change the caller's data
	 * as well.
	 */
	private ArrayList<E8_ShangChengDingDan> list;

	public E8_ShangChengDingDanAdapter(Context context, ArrayList<E8_ShangChengDingDan> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Yields list.size(), which is 0 for an empty list; a null list throws
		// NullPointerException here.
		int count = 0;
		if (list.size() > 0) {
			count = list.size();
		}
		return count;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when given; the ViewHolder stored in its tag means findViewById
		// runs only once for each inflated row.
		View view = null;
		if (convertView != null) {
			view = convertView;
		} else {
			view = LayoutInflater.from(mContext).inflate(R.layout.e8_itemfragment_shangchengdingdan_listview_item, parent, false);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.txt_shopname = (TextView) view.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_txtshopname);
			holder.txt_paystate = (TextView) view.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_txtpaystate);
			holder.txt_sumprice = (TextView) view.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_txtsumprice);
			holder.img_quxiaodingdan = (ImageView) view.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgquxiaodingdan);
			holder.img_fukuan = (ImageView) view.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgfukuan);
			holder.img_shouhuo = (ImageView) view.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgshuoshuo);
			holder.img_shanchu = (ImageView) view.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgshanchudingdan);
			holder.listview = (ListViewForScrollView) view.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_listview);
			view.setTag(holder);
		}
		// The shared field is overwritten on every bind, so it only holds the row being bound at
		// this moment.
		dingdan = list.get(position);
		holder.txt_shopname.setText(dingdan.getShop_name());
		// The status string must be numeric or parseInt throws NumberFormatException. Statuses
		// other than 1 to 4 match no case, so they set neither the status text nor any button's
		// visibility or listener.
		switch (Integer.parseInt(dingdan.getOrder_status())) {
		case 1:
			// 等待买家付款
			holder.txt_paystate.setText("等待买家付款");
			holder.img_quxiaodingdan.setVisibility(View.VISIBLE);
			holder.img_fukuan.setVisibility(View.VISIBLE);
			holder.img_shouhuo.setVisibility(View.GONE);
			holder.img_shanchu.setVisibility(View.GONE);

			// Listeners are reassigned on every bind, so a recycled row's buttons act on the order
			// now shown and not the one bound before.
			holder.img_quxiaodingdan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Records the row for the 20519 branch of mHandler, which removes
					// list.get(curPosition) once a reply arrives.
					curPosition = position;
					Map<String, String> map = new HashMap<>();
					map.put("orders_id", list.get(position).getOrders_id());
					// Status "5" is sent as the new status when cancelling; the same request body
					// is built in the status-2 case below.
					map.put("order_status", "5");
					String entity = JsonUtils.toJson(map);
					DataParser.quxiaodingdan(mContext, 0, HttpUtils.quxiaodingdan(entity), null, mHandler);
				}
			});
			/* 点击付款 */
			holder.img_fukuan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, E8_ZhiFuActivity.class);
					// Starting an activity from a non-Activity Context requires
					// FLAG_ACTIVITY_NEW_TASK, since mContext is not guaranteed to be an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("orders_id", list.get(position).getOrders_id());
					// The course id is passed empty, while the shop name fills course_name and the
					// order total fills price.
					intent.putExtra("course_id", "");
					intent.putExtra("course_name", list.get(position).getShop_name());
					intent.putExtra("price", list.get(position).getOrders_total());
					mContext.startActivity(intent);
				}
			});
			break;
		case 2:
			// 等待卖家发货
			holder.txt_paystate.setText("等待卖家发货");
			holder.img_quxiaodingdan.setVisibility(View.VISIBLE);
			holder.img_fukuan.setVisibility(View.GONE);
			holder.img_shouhuo.setVisibility(View.GONE);
			holder.img_shanchu.setVisibility(View.GONE);

			holder.img_quxiaodingdan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancelling while waiting for shipment sends the same status "5" request and
					// records the same curPosition field as status 1.
					curPosition = position;
					Map<String, String> map = new HashMap<>();
					map.put("orders_id", list.get(position).getOrders_id());
					map.put("order_status", "5");
					String entity = JsonUtils.toJson(map);
					DataParser.quxiaodingdan(mContext, 0, HttpUtils.quxiaodingdan(entity), null, mHandler);
				}
			});
			break;
		case 3:
			// 等待买家收货
			holder.txt_paystate.setText("等待买家收货");
			holder.img_quxiaodingdan.setVisibility(View.GONE);
			holder.img_fukuan.setVisibility(View.GONE);
			holder.img_shouhuo.setVisibility(View.VISIBLE);
			holder.img_shanchu.setVisibility(View.GONE);

			holder.img_shouhuo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Receipt confirmation uses its own position field, curPosition3, and
					// DataParser.quxiaodingdan1. The URL is still built by
					// HttpUtils.quxiaodingdan, with "4" as the new status.
					curPosition3 = position;
					Map<String, String> map = new HashMap<>();
					map.put("orders_id", list.get(position).getOrders_id());
					map.put("order_status", "4");
					String entity = JsonUtils.toJson(map);
					DataParser.quxiaodingdan1(mContext, 0, HttpUtils.quxiaodingdan(entity), null, mHandler);
				}
			});
			break;
		case 4:
			// 交易完成
			holder.txt_paystate.setText("已完成");
			holder.img_quxiaodingdan.setVisibility(View.GONE);
			holder.img_fukuan.setVisibility(View.GONE);
			holder.img_shouhuo.setVisibility(View.GONE);
			holder.img_shanchu.setVisibility(View.VISIBLE);

			holder.img_shanchu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deleting a finished order sends only orders_id, through a separate URL
					// builder, and records curPosition2.
					curPosition2 = position;
					Map<String, String> map = new HashMap<>();
					map.put("orders_id", list.get(position).getOrders_id());
					String entity = JsonUtils.toJson(map);
					DataParser.shanchudingdan(mContext, 0, HttpUtils.shanchudingdan(entity), null, mHandler);
				}
			});
			break;
		}

		holder.txt_sumprice.setText("￥" + dingdan.getOrders_total());

		ArrayList<E8_1_ShangChengDingDanProduction> list2 = dingdan.getProduction_info();

		// A new inner adapter is built on every bind for this order's products, so the nested list
		// always reflects the current order.
		A1_1_1_DingDanXiangQingAdapter adapter = new A1_1_1_DingDanXiangQingAdapter(mContext, list2);
		holder.listview.setAdapter(adapter);
		holder.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				/* 详情 */
				Intent intent = new Intent();
				intent.setClass(mContext, A_1_1_ShangPinXiangQingActivity.class);
				// Passes the outer order's id, whatever product row was tapped, because arg2 is
				// not used.
				intent.putExtra("order_id", list.get(position).getOrders_id());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});

		return view;
	}

	class ViewHolder {
		TextView txt_shopname;
		TextView txt_paystate;
		TextView txt_sumprice;
		ImageView img_quxiaodingdan;
		ImageView img_fukuan;
		ImageView img_shouhuo;
		ImageView img_shanchu;
		ListViewForScrollView listview;
	}

	E8_ShangChengDingDan dingdan;

	/**
	 * One index per action kind lets results of different kinds remove the right rows. A second
	 * click of the same kind before the reply replaces the stored index. All start at -1.
	 */
	private int curPosition = -1;
	private int curPosition2 = -1;
	private int curPosition3 = -1;

	/**
	 * The no-argument Handler binds to the Looper of the thread creating the adapter, so the
	 * adapter must be built on a thread that has one, such as the main thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20519:
				// Each branch expects msg.obj to be a String, which is shown as a toast before the
				// row is removed.
				String success = (String) msg.obj;
				Toast.makeText(mContext, success, Toast.LENGTH_SHORT).show();
				list.remove(curPosition);
				notifyDataSetChanged();
				break;
			case 20520:
				String success2 = (String) msg.obj;
				Toast.makeText(mContext, success2, Toast.LENGTH_SHORT).show();
				list.remove(curPosition2);
				notifyDataSetChanged();
				break;
			case 20521:
				ToolsUtil.print("----", "12312312312313");
				String success3 = (String) msg.obj;
				Toast.makeText(mContext, success3, Toast.LENGTH_SHORT).show();
				list.remove(curPosition3);
				notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};

}
