/*
 * Lists the user's first-level members in a pull-to-refresh list, 15 per page. onCreate builds the
 * list, adapter and gestures once and asks DataParser.getFirstLevelMembers for page 1. The reply
 * reaches mHandler on code 20515, which appends the rows and sets what a row tap does. Pull-down
 * reloads page 1 and pull-up asks for the next page; both go through a RefredshDataRunnable posted
 * to the same handler and share the page counter i.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.zhongshuojiaoyu.adapters.E6_1_YiJiFenXiaoHuiYuanAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.E6_1_YiJiFenXiaoHuiYuan;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class E6_1_YiJiHuiYuanActivity extends BaseActivity{
	
	private Context mContext = this;
	private PullToRefreshListView listview;
	private E6_1_YiJiFenXiaoHuiYuanAdapter adapter;
	private ArrayList<E6_1_YiJiFenXiaoHuiYuan> list;
	/**
	 * The page last requested. A pull-down sets it back to 1, and each pull-up increases it before
	 * building the request.
	 */
	private int i = 1;
	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e6_1_activity_yijihuiyuan);
		// Shown from creation until the first reply; every later refresh and load-more shows it
		// again.
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		progressDialog.setCancelable(true);//true可返回，false不可返回  
		initTitleData();
		initListView();
	}


	/* 初始化Listview */
	public void initListView() {

		listview = (PullToRefreshListView) findViewById(R.id.e6_1_activity_yijifenxiaohuiyuan_listview);
		
		list = new ArrayList<E6_1_YiJiFenXiaoHuiYuan>();
		adapter = new E6_1_YiJiFenXiaoHuiYuanAdapter(mContext, list);
		listview.setAdapter(adapter);
		
		initPTR2();

		this.setPullDownLayout();
		
		// The member id and the paging go as two separate JSON strings, which
		// HttpUtils.getFirstLevelMembers takes together. This first load relies on i already
		// starting at 1.
		Map<String, String> map1=new HashMap<>();
		map1.put("member_id", getSharedPreferenceValue("member_id"));
		String jsonfirst=JsonUtils.toJson(map1);
		
		Map<String, String> map2=new HashMap<>();
		map2.put("pagenumber", 1+"");
		map2.put("pagesize", 15+"");
		String json=JsonUtils.toJson(map2);
		
		DataParser.getFirstLevelMembers(mContext, 0,
				HttpUtils.getFirstLevelMembers(jsonfirst, json), null,
				mHandler);

	}

	private void setPullDownLayout() {
		ILoadingLayout startLabels = this.listview.getLoadingLayoutProxy(true,
				false);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setReleaseLabel("放开以加载...");
		startLabels.setRefreshingLabel("玩命加载中....");
		startLabels.setLastUpdatedLabel("最后的更新时间:"
				+ DateFormat.getDateFormat(getApplicationContext()).format(
						new Date()));
		startLabels.setLoadingDrawable(getResources().getDrawable(
				R.drawable.default_ptr_rotate));
	}

	private void initPTR2() {
		// BOTH turns on pull-down refresh at the top and pull-up load-more at the bottom.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Waits off the main thread, then posts to mHandler so the list and adapter change
				// only on the main thread.
				new Thread() {
					public void run() {
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(list, false));
					}
				}.start();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				new Thread() {
					public void run() {
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(list, true));
					}
				}.start();
			}
		});
	}

	

	/**
	 * Runs on the main thread through mHandler.post and works directly on the activity's list,
	 * adapter and i fields, not on anything passed to it.
	 */
	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore;

		public RefredshDataRunnable(ArrayList<E6_1_YiJiFenXiaoHuiYuan> data, boolean isAdd) {
			this.isLoadMore = isAdd;
		}

		@Override
		public void run() {
			if (!isLoadMore) {
				// Pull-down asks for page 1 again, so a later pull-up continues from page 2.
				list.clear();
				adapter.notifyDataSetChanged();
				i = 1;
				progressDialog.show();
				Map<String, String> map1=new HashMap<>();
				map1.put("member_id", getSharedPreferenceValue("member_id"));
				String json1=JsonUtils.toJson(map1);
				
				Map<String, String> map2=new HashMap<>();
				map2.put("pagenumber", 1+"");
				map2.put("pagesize", 15+"");
				String json2=JsonUtils.toJson(map2);
				
				DataParser.getFirstLevelMembers(mContext, 0,
						HttpUtils.getFirstLevelMembers(json1, json2), null,
						mHandler);
			} else {
				// Each pull-up advances the page by one, 15 rows a page, appended below the rows
				// shown.
				i = i + 1;
				progressDialog.show();
				Map<String, String> map3=new HashMap<>();
				map3.put("member_id", getSharedPreferenceValue("member_id"));
				String json3=JsonUtils.toJson(map3);
				
				Map<String, String> map4=new HashMap<>();
				// Example: the first load leaves i at 1, so the first pull-up sends pagenumber 2
				// and the second sends 3. At that point the list holds up to 45 rows.
				map4.put("pagenumber", i+"");
				map4.put("pagesize", 15+"");
				String json4=JsonUtils.toJson(map4);
				DataParser.getFirstLevelMembers(mContext, 0,
						HttpUtils.getFirstLevelMembers(json3, json4), null,
						mHandler);			
			}

			// Closes the pull indicator as soon as the request is sent. The progress dialog, not
			// the list header, covers the wait for the reply.
			listview.onRefreshComplete();

		}
	}

	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.yijifenxiaohuiyuan);
		this.mLeftBtn.setOnClickListener(this);
	}
	
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			this.finish();
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests when the screen closes. The list is loaded only in onCreate, so
		// a reply still pending when another screen opens must still reach mHandler.
		DataParser.cancel(mContext);
		System.gc();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ArrayList<E6_1_YiJiFenXiaoHuiYuan> huiyuan;
			switch (msg.what) {
			case 20515:
				progressDialog.dismiss();
				huiyuan = (ArrayList<E6_1_YiJiFenXiaoHuiYuan>) msg.obj;
				// Rows are appended. A fresh load depends on the runnable having cleared the list
				// before its request.
				list.addAll(huiyuan);
				adapter.notifyDataSetChanged();
				// The listener is set again on every reply, replacing the one before. Until the
				// first reply arrives, tapping a row does nothing.
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// Only fixed extras are passed, member_level 1 and order_status 4. The
						// tapped position is not sent, so every row opens the same view.
						Intent it = new Intent();
						it.putExtra("member_level", "1");
						it.putExtra("order_status", "4");
						it.setClass(mContext, E6_1_YongJinActivity.class);
						startActivity(it);

					}
				});
				break;

			default:
				break;
			}
		}
	};
	
}
