/*
 * Shows one partner store and its products, keyed by the "store_id" extra. onCreate wires the
 * views and a SimpleAdapter over list, then sends two requests with the same store filter and
 * page. The store reply fills the header from its first entry, and the products reply rebuilds
 * list. Each reply touches only its own views, so their order does not matter.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.entity.A4_1_HeZuoDianDetail;
import com.ixvafen.zhongshuojiaoyu.entity.A4_Item_HeZuoDian;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 合作店详情：门店（store_id）的信息与它的商品
 */
public class A4_1_HeZuoDianDetailActivity extends BaseActivity {

	private Context mContext = this;
	private ImageView img_store;
	private TextView txt_name;
	private TextView txt_address;
	private TextView txt_phone;
	/**
	 * Rows for the SimpleAdapter. Each map's keys "name" and "price" match the from-array given in
	 * onCreate.
	 */
	private ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a4_1_activity_hezuodiandetail);
		setTitleContent(R.drawable.title_blue_back, 0, R.string.hezuodianxiangqing);
		mLeftBtn.setOnClickListener(this);
		img_store = (ImageView) findViewById(R.id.a4_1_activity_hezuodiandetail_img);
		txt_name = (TextView) findViewById(R.id.a4_1_activity_hezuodiandetail_txtname);
		txt_address = (TextView) findViewById(R.id.a4_1_activity_hezuodiandetail_txtaddress);
		txt_phone = (TextView) findViewById(R.id.a4_1_activity_hezuodiandetail_txtphone);
		adapter = new SimpleAdapter(mContext, list, R.layout.a4_1_activity_hezuodiandetail_item,
				new String[] { "name", "price" }, new int[] { R.id.a4_1_activity_hezuodiandetail_item_txtname,
						R.id.a4_1_activity_hezuodiandetail_item_txtprice });
		((ListView) findViewById(R.id.a4_1_activity_hezuodiandetail_listview)).setAdapter(adapter);

		Map<String, String> map = new HashMap<String, String>();
		map.put("store_id", getIntent().getStringExtra("store_id"));
		// Both requests reuse one JSON filter and one paging JSON, and only the first page of 100
		// is asked for.
		String json = JsonUtils.toJson(map);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("pagenumber", "1");
		map2.put("pagesize", "100");
		String page = JsonUtils.toJson(map2);
		DataParser.getCooperateStore(mContext, 0, HttpUtils.getCooperateStore(json, page), null, mHandler);
		DataParser.getStoreProducts(mContext, 0, HttpUtils.getStoreProducts(json, page), null, mHandler);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8209:// 门店
				@SuppressWarnings("unchecked")
				ArrayList<A4_Item_HeZuoDian> stores = (ArrayList<A4_Item_HeZuoDian>) msg.obj;
				// An empty reply leaves the header as the layout drew it.
				if (stores.size() > 0) {
					A4_Item_HeZuoDian store = stores.get(0);
					// Only the first store is shown. Address and phone get their labels here. The
					// image name is appended to the store image base URL, and the default head
					// picture shows while loading and on error.
					txt_name.setText(store.getStore_name());
					txt_address.setText("地址：" + store.getStore_address());
					txt_phone.setText("电话：" + store.getStore_phone());
					Glide.with(mContext).load(HttpUtils.img_store_url + store.getStore_image())
							.placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).into(img_store);
				}
				break;
			case 8210:// 门店商品
				// Clearing first makes a repeated reply replace the rows instead of adding to
				// them.
				list.clear();
				@SuppressWarnings("unchecked")
				ArrayList<A4_1_HeZuoDianDetail> products = (ArrayList<A4_1_HeZuoDianDetail>) msg.obj;
				for (A4_1_HeZuoDianDetail product : products) {
					Map<String, String> item = new HashMap<String, String>();
					item.put("name", product.getProduct_name());
					// The currency sign is added here, so the row shows the price text as the
					// reply gives it.
					item.put("price", "￥" + product.getProduct_price());
					list.add(item);
				}
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}
}
