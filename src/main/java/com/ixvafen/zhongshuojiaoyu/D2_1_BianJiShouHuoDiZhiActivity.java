/*
 * Lets the user pick a shipping address and returns it to the screen that started this one.
 * onCreate sets up the title with back and edit buttons and hides the add-address row. onResume
 * calls initListView, which sends the member's address request with mHandler as target and binds a
 * fresh adapter, so each return to this screen reloads the list. On message 20483, the handler
 * replaces the list and installs a click listener that builds the full address text and sends it
 * back with result code 1.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.adapters.E2_1_ShouHuoDiZhiAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.E2_1_ShouHuoDiZhi;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择收货地址
 * 
 */
public class D2_1_BianJiShouHuoDiZhiActivity extends BaseActivity {

	private ProgressDialog progressDialog;
	private LinearLayout ll_tianjiashouhuodizhi;

	// 上下文
	private Context mContext = this;

	// 列表
	private ListView listview;
	// 适配器
	private E2_1_ShouHuoDiZhiAdapter adapter;
	// 数据源
	private ArrayList<E2_1_ShouHuoDiZhi> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e2_1_activity_shouhuodizhi);

		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			}
		}.start();
		progressDialog.setCancelable(true);

		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloading here, not in onCreate, picks up changes made in the address screen opened by
		// the right button.
		initListView();
	}

	public void initData() {

		setTitleContent(R.drawable.title_blue_back, R.string.bianji,
				R.string.xuanzeshouhuodizhi, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);

		ll_tianjiashouhuodizhi = (LinearLayout) findViewById(R.id.e2_1_activity_shouhuodizhi_tianjiashouhuodizhi);

		ll_tianjiashouhuodizhi.setVisibility(View.GONE);
	}

	public void initListView() {

		listview = (ListView) findViewById(R.id.e2_1_activity_shouhuodizhi_listview);

		// The request body is a JSON object holding only member_id, read from shared preferences.
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);
		DataParser.getAddresses(mContext, 0,
				HttpUtils.getAddresses(json), null, mHandler);

		// The list and adapter are recreated on every resume, so old rows disappear until the new
		// response fills them.
		list = new ArrayList<E2_1_ShouHuoDiZhi>();
		adapter = new E2_1_ShouHuoDiZhiAdapter(mContext, list);
		listview.setAdapter(adapter);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20483:

				// Clearing first keeps a second delivery from doubling the rows.
				list.clear();
				ArrayList<E2_1_ShouHuoDiZhi> addresses = (ArrayList<E2_1_ShouHuoDiZhi>) msg.obj;

				list.addAll(addresses);
				adapter.notifyDataSetChanged();

				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						String address = "";

						Intent itbjshdz = new Intent(mContext,
								D2_QueRenDingDanActivity.class);
						// The text depends on which parts are present. With city and area set, it
						// is province, 省, city, 市, area, then street. An empty area is dropped.
						// With no city, only province, 省 and street are used, even if an area
						// exists. For example, province 广东, city 深圳, area 南山区 and street 一路1号 give
						// 广东省深圳市南山区一路1号.
						if (!TextUtils.isEmpty(list.get(arg2).getCity_name())) {
							if (!TextUtils.isEmpty(list.get(arg2)
									.getArea_name())) {
								address = list.get(arg2).getProvince_name()
										+ "省"
										+ list.get(arg2).getCity_name()
										+ "市"
										+ list.get(arg2).getArea_name()
										+ list.get(arg2).getAddress();
							} else {
								address = list.get(arg2).getProvince_name()
										+ "省" + list.get(arg2).getCity_name()
										+ "市" + list.get(arg2).getAddress();
							}
						} else {
							address = list.get(arg2).getProvince_name() + "省"
									+ list.get(arg2).getAddress();
						}
						// The caller receives address_id, is_default, the joined address as dizhi,
						// mobile, and the consignee as name, all under result code 1.
						itbjshdz.putExtra("address_id", list.get(arg2)
								.getAddress_id());
						itbjshdz.putExtra("is_default", list.get(arg2)
								.getIs_default());
						itbjshdz.putExtra("dizhi", address);
						itbjshdz.putExtra("mobile", list.get(arg2).getMobile());
						itbjshdz.putExtra("name", list.get(arg2).getConsignee());
						setResult(1, itbjshdz);
						finish();
					}
				});

				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks DataParser to cancel its work for this context once the screen is destroyed.
		DataParser.cancel(mContext);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		// The left button finishes with no result set, so the caller gets no address.
		case R.id.left_btn:
			finish();
			break;
		case R.id.e2_1_activity_shouhuodizhi_tianjiashouhuodizhi:
			Intent ittjshdz = new Intent();
			ittjshdz.setClass(mContext, E2_1_1_TianJiaShouHuoDiZhiActivity2.class);
			startActivityForResult(ittjshdz, 0);
			break;
		// The edit button opens the address management screen without waiting for a result;
		// onResume reloads the list when the user comes back.
		case R.id.right_text_btn:
			Intent itbj = new Intent();
			itbj.setClass(mContext, E2_1_ShouHuoDiZhiActivity.class);
			startActivity(itbj);
			break;
		default:
			break;
		}
	}
}
