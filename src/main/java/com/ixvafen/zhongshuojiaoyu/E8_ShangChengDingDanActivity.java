/*
 * Lists the member's shop orders. The list is loaded every time the screen resumes, asking for
 * page 1 with a page size of 100. The handler swaps the new orders into the list the adapter
 * holds. Actions on each order are handled inside the adapter; coming back to this screen reloads
 * the list to show their effect.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.adapters.E8_ShangChengDingDanAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.E8_ShangChengDingDan;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商城订单：会员的商城订单列表。每个订单按状态可取消、付款、确认收货或删除，点商品看订单详情；
 * 回到本界面时重新加载（付款后状态已变）
 */
public class E8_ShangChengDingDanActivity extends BaseActivity {
	private Context mContext = this;
	private ListView listview;
	/**
	 * Created once in `onCreate` and handed to the adapter, so it is refilled in place and never
	 * replaced.
	 */
	private ArrayList<E8_ShangChengDingDan> list;
	private E8_ShangChengDingDanAdapter adapter;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 20497 carries the orders; clearing first makes each load replace the rows.
			case 20497:
				list.clear();
				list.addAll((ArrayList<E8_ShangChengDingDan>) msg.obj);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e8_activity_shangchengdingdan);
		setTitleContent(R.drawable.title_blue_back, 0, R.string.shangchengdingdan);
		mLeftBtn.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.e8_activity_shangchengdingdan_listview);
		list = new ArrayList<E8_ShangChengDingDan>();
		adapter = new E8_ShangChengDingDanAdapter(mContext, list);
		listview.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		// Reloading here rather than in `onCreate` picks up status changes made on other screens.
		super.onResume();
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		Map<String, String> page = new HashMap<String, String>();
		// Only the first page of up to 100 orders is requested.
		page.put("pagenumber", "1");
		page.put("pagesize", "100");
		DataParser.getOrders(mContext, 0, HttpUtils.getOrders(JsonUtils.toJson(map), JsonUtils.toJson(page)), null, mHandler);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}
}
