/*
 * Lists the stored member's orders with union_order_status "2" in a pull-to-refresh list, and
 * opens E7_1_DingDanBianJiActivity from the title bar's right button. Requests are built with
 * JsonUtils and HttpUtils and sent through DataParser, and replies come back to mHandler, where
 * 20505 replaces the list contents. Setup runs in onResume instead of onCreate, so the list,
 * adapter and listeners are rebuilt and page 1 is fetched again every time the screen returns,
 * including on return from the editing screen. Pull gestures post RefredshDataRunnable to mHandler
 * after a short delay, and onStop cancels requests still pending for this context.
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
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.zhongshuojiaoyu.adapters.E7_WenXiuLianMengDingDanAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.E7_WenXiuLianMengDingDan;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class E7_WenXiuLianMengDingDanActivity extends BaseActivity {
	private Context mContext = this;
	private ProgressDialog progressDialog;
	
	private PullToRefreshListView listview;
	private E7_WenXiuLianMengDingDanAdapter adapter;
	/**
	 * Recreated by each initListView call. A reply replaces its contents rather than adding to
	 * them.
	 */
	private ArrayList<E7_WenXiuLianMengDingDan> list;

	/**
	 * Sent as the page number on pull-up: loading more reloads the first page, enlarged.
	 */
	private int pageNumber = 1;
	/**
	 * The page size that load-more asks for; each load-more grows it by 10.
	 */
	private int pageSize = 15;

	/**
	 * Handles only 20505: it dismisses the progress dialog and swaps in the ArrayList carried by
	 * msg.obj. Other what values are ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20505:
				progressDialog.dismiss();				
				list.clear();
				@SuppressWarnings("unchecked")
				ArrayList<E7_WenXiuLianMengDingDan> dingdan = (ArrayList<E7_WenXiuLianMengDingDan>) msg.obj;
				list.addAll(dingdan);

				adapter.notifyDataSetChanged();
				break;
			}
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e7_activity_wenxiulianmengdingdan);
		// A background thread closes this dialog after about one second. The initListView call
		// made from onResume shows it again for the first request.
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		new Thread(){
			
			public void run() {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			}
			
		}.start();
		progressDialog.setCancelable(true);
		initTitleData();
		
		
	}
		
	@Override
	protected void onResume() {
		super.onResume();
		initListView();
	}
	

	/**
	 * Each call makes a new list and adapter, wires up both pull directions again, and asks for
	 * page 1 of size 15.
	 */
	public void initListView() {
		listview = (PullToRefreshListView) findViewById(R.id.e7_activity_wenxiulianmengdingdan_listview);
		list = new ArrayList<E7_WenXiuLianMengDingDan>();
		adapter = new E7_WenXiuLianMengDingDanAdapter(mContext, list);
		listview.setAdapter(adapter);

		initPTR2();
		setPullDownLayout();
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		map.put("union_order_status", "2");
		String json = JsonUtils.toJson(map);

		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("pagenumber", "1");
		map1.put("pagesize", "15");
		String json1 = JsonUtils.toJson(map1);
		progressDialog.show();
		DataParser.getWenXiuLianMengOrder(mContext, 0,
				HttpUtils.getWenXiuLianMengOrder(json, json1), null,
				mHandler);
		
	}
	private void setPullDownLayout() {
		 // Only the pull-down indicator gets these labels. The last-updated text shows the date of
		 // the latest resume.
		 ILoadingLayout lp = listview.getLoadingLayoutProxy(true, false);  
	     lp.setPullLabel("下拉刷新");
	     lp.setReleaseLabel("放开以加载...");
	     lp.setRefreshingLabel("玩命加载中....");
	     lp.setLastUpdatedLabel("最后的更新时间:"+DateFormat.getDateFormat(getApplicationContext()).format(new Date()));
	     lp.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}
	private void initPTR2() {
		// Each pull waits 300 ms on a new thread, then posts a RefredshDataRunnable to mHandler so
		// the reload runs on the main thread.
		listview.setMode(PullToRefreshBase.Mode.BOTH);

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				new Thread() {
					@Override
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
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				new Thread() {
					@Override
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

	class RefredshDataRunnable implements Runnable {

		private boolean isLoadMore;

		public RefredshDataRunnable(ArrayList<E7_WenXiuLianMengDingDan> list,
				boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			
			// Pull-down empties the rows and asks for page 1 of size 15, leaving pageSize as it
			// is.
			if (!isLoadMore) {
				list.clear();
				adapter.notifyDataSetChanged();
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("union_order_status", "2");
				String json = JsonUtils.toJson(map);

				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("pagenumber", "1");
				map1.put("pagesize", "15");
				String json1 = JsonUtils.toJson(map1);
				progressDialog.show();
				DataParser.getWenXiuLianMengOrder(mContext, 0,
						HttpUtils.getWenXiuLianMengOrder(json, json1), null,
						mHandler);

			} else {
				list.clear();
				adapter.notifyDataSetChanged();
				// load more: reload with a page size enlarged by 10
				pageSize += 10;
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("union_order_status", "2");
				String json = JsonUtils.toJson(map);
				
				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("pagenumber", pageNumber+"");
				map1.put("pagesize", pageSize+"");
				String json1 = JsonUtils.toJson(map1);
				progressDialog.show();
				DataParser.getWenXiuLianMengOrder(mContext, 0,
						HttpUtils.getWenXiuLianMengOrder(json, json1), null,
						mHandler);
			}
			// Stops the pull indicator right after the request is sent; the progress dialog stays
			// up until the 20505 reply.
			listview.onRefreshComplete();
		}
		

	}
	
	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, R.string.bianji,
				R.string.wenxiulianmengdingdan, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		// Opens the editing screen on top of this one. When it closes, onResume reloads this list.
		case R.id.right_text_btn:
			Intent itbj = new Intent();
			itbj.setClass(mContext, E7_1_DingDanBianJiActivity.class);
			startActivity(itbj);
			break;
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels requests pending for this context once the screen is no longer visible; the next
		// onResume issues a fresh one.
		DataParser.cancel(mContext);
		System.gc();
	}
}
