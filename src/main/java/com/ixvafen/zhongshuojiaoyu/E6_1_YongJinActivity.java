/*
 * Shows a pull-to-refresh list of E6_YongJin rows for the logged-in member, filtered by the
 * member_level and order_status extras the caller puts on the Intent. onCreate reads those extras
 * and calls initData. initData binds the adapter to the shared list, sets up both pull directions
 * and sends the first request under a progress dialog. Each request goes through DataParser with
 * mHandler as its callback, and mHandler appends the rows it gets to list. A pull in either
 * direction posts a RefredshDataRunnable to mHandler, which empties the list and sends the same
 * request again.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.zhongshuojiaoyu.adapters.E6_1_YongJinAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.E6_YongJin;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class E6_1_YongJinActivity extends BaseActivity {

	private Context mContext = this;
	private PullToRefreshListView listview;
	private E6_1_YongJinAdapter adapter;
	private ArrayList<E6_YongJin> list;
	private ProgressDialog progressDialog;
	private String member_level;
	private String order_status;
	 int i =1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e6_1_activity_yong_jin);
		// Either extra may be absent; then the value is null and goes into the request map as
		// null.
		member_level = getIntent().getStringExtra("member_level");
		order_status = getIntent().getStringExtra("order_status");
		setTitleContent(R.drawable.title_blue_back, 0, R.string.yongjinxiangqing);
		// Back-button clicks reach onClick below, which finishes the activity.
		mLeftBtn.setOnClickListener(this);
		initData();
	}

	public void initData(){
		listview = (PullToRefreshListView)findViewById(R.id.e6_activity_cishanjijinhui_listview);
		list = new ArrayList<E6_YongJin>();
		// The adapter holds this same list object, and later code only changes it in place with
		// clear and addAll, never reassigning it, so notifyDataSetChanged always refers to the
		// rows shown.
		adapter = new E6_1_YongJinAdapter(mContext, list);
		listview.setAdapter(adapter);
		
		initPTR2();
		setPullDownLayout();
		
		// Shown before the request so it covers the wait; only mHandler dismisses it, when rows
		// arrive.
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		progressDialog.setCancelable(true);//true可返回，false不可返回
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		map.put("order_status", order_status);
		map.put("member_level", member_level);
		String json = JsonUtils.toJson(map);
		DataParser.getYongJin(mContext, 0, HttpUtils.getYongJin(json), null, mHandler);
		
	}
	
	private void setPullDownLayout() {
		ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);// 得到下拉标签
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setReleaseLabel("放开以加载...");// 下来达到一定距离时，显示的提示
		startLabels.setRefreshingLabel("玩命加载中....");// 刷新时
		// The time is formatted once, when the labels are set up, so it shows when the screen
		// opened rather than the latest pull.
		startLabels.setLastUpdatedLabel("最后的更新时间:"+ DateFormat.getDateFormat(getApplicationContext()).format(new Date()));
		startLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));// 刷新时箭头

	}

	private void initPTR2() {
		// 设置上下拉刷新
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			// 下拉刷新
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// The 300 ms pause runs on a worker thread so the UI thread is not blocked, and
				// the real work is posted to mHandler, which was created with the activity on the
				// main thread, because it touches views and the adapter.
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

			// 上拉加载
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
	 * In both branches the list is cleared, the dialog shown and the same unpaged request sent, so
	 * a pull-up reloads the list rather than appending a further page.
	 */
	class RefredshDataRunnable implements Runnable {
		
		private boolean isLoadMore;

		public RefredshDataRunnable(ArrayList<E6_YongJin> list, boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		public void run() {
			// 下拉刷新：清空列表后重新请求数据

		if (!isLoadMore) {
			
			list.clear();
			adapter.notifyDataSetChanged();
			progressDialog.show();
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", getSharedPreferenceValue("member_id"));
			map.put("order_status", order_status);
			map.put("member_level", member_level);
			String json = JsonUtils.toJson(map);
			DataParser.getYongJin(mContext, 0, HttpUtils.getYongJin(json), null, mHandler);
			

		
		} else {// 上拉加载：同样清空列表后重新请求数据
			
			 list.clear();
			 adapter.notifyDataSetChanged();
				   progressDialog.show();
				   Map<String, String> map = new HashMap<String, String>();

			   	map.put("member_id", getSharedPreferenceValue("member_id"));
			   	map.put("order_status", order_status);
			   	map.put("member_level", member_level);
			   	String json = JsonUtils.toJson(map);
			   	DataParser.getYongJin(mContext, 0, HttpUtils.getYongJin(json), null, mHandler);
			   
			  
		   }
		   // Ends the pull indicator as soon as the request is sent, not when rows arrive; the
		   // progress dialog covers the wait.
		   listview.onRefreshComplete(); // 结束刷新状态

		}
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Only this message code is handled. The progress dialog is dismissed only here; a
			// refusal or a failed request sends nothing, and the dialog stays until back cancels it.
			case 20497:
				progressDialog.dismiss();
				ArrayList<E6_YongJin> yongjin =((ArrayList<E6_YongJin>)msg.obj);
				// Rows are appended, not replaced; the pull handlers clear list first so a reload
				// does not show rows twice.
				list.addAll(yongjin);
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};
	
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		}
	}
	
}
