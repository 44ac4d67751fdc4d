/*
 * Shows the wallet balance and a paged, pull-to-refresh list of wallet records; tapping the
 * balance row opens E4_1_WoDeYuEActivity. Each onResume requests the member details, whose reply
 * 20480 fills the balance text, and rebuilds the list through initListView, which asks for page 1
 * with 15 records. Pull-down and pull-up each start a thread that sleeps 300 ms and then posts a
 * RefredshDataRunnable to mHandler, so the reload or next-page request is built on the main
 * thread. Record replies arrive as 20513 and are appended to list; list, adapter and pageNumber
 * are shared by the runnable and the handler.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.zhongshuojiaoyu.adapters.E4_QianBaoAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.E4_QianBao;
import com.ixvafen.zhongshuojiaoyu.entity.HuiYuanXiangQing;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包
 */
@SuppressLint("HandlerLeak")
public class E4_QianBaoActivity extends BaseActivity {
	private Context mContext = this;
	private LinearLayout ll_qianbaoyue;
	private ProgressDialog progressDialog;
	private TextView txt_yue;
	private PullToRefreshListView listview;
	/**
	 * Replaced by a new list on each initListView call and wrapped in a new adapter. The runnable
	 * and the handler read this field, so they always work on the current list.
	 */
	private ArrayList<E4_QianBao> list;
	private E4_QianBaoAdapter adapter;

	// 页码
	private int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e4_activity_qianbao);
		// 延时约1秒关闭
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		new Thread() {
			public void run() {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			};
		}.start();

		progressDialog.setCancelable(true);
		initTitleData();
		// 获取控件对象
		ll_qianbaoyue = (LinearLayout) findViewById(R.id.e4_activity_qianbao_wodeqianbaoyue);
		txt_yue = (TextView) findViewById(R.id.e4_activity_qianbao_txtmoney);
		ll_qianbaoyue.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Two requests follow: member details here and records in initListView. Each reply
		// dismisses this same dialog, so the first reply to arrive hides it.
		progressDialog.show();
		// 我的页面的信息 --获取钱包余额
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("member_id", getSharedPreferenceValue("member_id"));
		String json1 = JsonUtils.toJson(map1);
		DataParser.getMembers(mContext, 0, HttpUtils.getMembers(json1), null,
				mHandler);

		// Runs on every resume, including the return from the balance screen, so the list restarts
		// at page 1 each time.
		initListView();
	}

	public void initListView() {

		listview = (PullToRefreshListView) findViewById(R.id.e4_activity_qianbao_listview);

		// 钱包记录列表
		list = new ArrayList<E4_QianBao>();
		pageNumber = 1;

		adapter = new E4_QianBaoAdapter(mContext, list);
		listview.setAdapter(adapter);

		initPTR2();
		setPullDownLayout();

		progressDialog.show();
		// 进入钱包,记录明细
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		map.put("record_type", "1");
		String json = JsonUtils.toJson(map);
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("pagenumber", "1");
		map1.put("pagesize", "15");
		String json1 = JsonUtils.toJson(map1);
		DataParser.getcashRecord(mContext, 0,
				HttpUtils.getcashRecord(json, json1), null, mHandler);
	}

	private void setPullDownLayout() {// 下拉布局
		// The arguments select only the header, so these labels apply to pull-down; the pull-up
		// footer keeps the library defaults.
		ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setReleaseLabel("放开以加载...");
		startLabels.setRefreshingLabel("玩命加载中....");
		// The date is taken once when the layout is set up, not on each refresh.
		String label = DateFormat.getDateFormat(getApplicationContext())
				.format(new Date());
		startLabels.setLastUpdatedLabel("最后的更新时间:" + label);
		startLabels.setLoadingDrawable(getResources().getDrawable(
				R.drawable.default_ptr_rotate));

	}

	private void initPTR2() {
		// BOTH enables the pull-down and pull-up callbacks set below.
		listview.setMode(Mode.BOTH);
		listview.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				new Thread() {
					@Override
					public void run() {
						try {
							sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Posting to mHandler runs the reload on the main thread, where list and
						// adapter are changed.
						mHandler.post(new RefredshDataRunnable(list, false));
					}
				}.start();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase refreshView) {
				new Thread() {
					@Override
					public void run() {
						try {
							sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(list, true));
					}
				}.start();
			}
		});
	}

	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore;

		/**
		 * The list argument is not stored; run uses the activity's list field.
		 */
		public RefredshDataRunnable(ArrayList<E4_QianBao> list,
				boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			if (!isLoadMore) {
				// This empties the shown list at once and goes back to page 1. It fills again when
				// reply 20513 arrives.
				list.clear();
				adapter.notifyDataSetChanged();
				pageNumber = 1;
				progressDialog.show();
				// 进入钱包,记录明细
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("record_type", "1");
				String json = JsonUtils.toJson(map);
				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("pagenumber", "1");
				map1.put("pagesize", "15");
				String json1 = JsonUtils.toJson(map1);
				DataParser.getcashRecord(mContext, 0,
						HttpUtils.getcashRecord(json, json1), null, mHandler);
			} else {
				// The load-more request asks for the next page of 15 records, which the reply
				// appends.
				progressDialog.show();
				// 进入钱包,记录明细
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("record_type", "1");
				String json = JsonUtils.toJson(map);
				Map<String, String> map1 = new HashMap<String, String>();
				// The counter advances when the request is sent, whatever the reply holds; for
				// example, pageNumber 1 sends "2" and then stays 2.
				map1.put("pagenumber", "" + (++pageNumber));
				map1.put("pagesize", "15");
				String json1 = JsonUtils.toJson(map1);
				DataParser.getcashRecord(mContext, 0,
						HttpUtils.getcashRecord(json, json1), null, mHandler);
			}
			// Called right after sending, so the pull indicator hides before the reply arrives;
			// the progress dialog covers the wait.
			listview.onRefreshComplete();
		}
	}

	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.mywallet);
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.e4_activity_qianbao_wodeqianbaoyue:
			Intent itqbye = new Intent();
			itqbye.setClass(mContext, E4_1_WoDeYuEActivity.class);
			startActivity(itqbye);
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The reply is appended: pull-down and the first load start from an empty list,
			// pull-up adds the next page below the rows already shown.
			case 20513:
				progressDialog.dismiss();
				ArrayList<E4_QianBao> qianbao = (ArrayList<E4_QianBao>) msg.obj;
				list.addAll(qianbao);
				adapter.notifyDataSetChanged();
				break;
			case 20480:
				progressDialog.dismiss();
				ArrayList<HuiYuanXiangQing> huiyuangl = (ArrayList<HuiYuanXiangQing>) msg.obj;
				// Only the first member entry is read; its wallet balance is shown after the yen
				// sign.
				HuiYuanXiangQing data = huiyuangl.get(0);
				txt_yue.setText("￥" + data.getWallet_balance());
				break;
			}
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		// Called on every pause, with the same context passed to every request in this screen.
		DataParser.cancel(mContext);
		System.gc();
	}

}
