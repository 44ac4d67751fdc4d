/*
 * Shows the stored member's orders with union_order_status "2" in a pull-to-refresh list, lets the
 * user toggle a selection flag on each row by tapping it, and sends a delete request for the
 * selected orders from the title bar's right button. Requests are built as JSON with JsonUtils and
 * HttpUtils and sent through DataParser with mHandler as the reply target. Replies arrive on the
 * main thread: 20505 replaces the list contents, and 20512 shows a message and reloads up to 100
 * orders. Pull gestures reach the same request path through RefredshDataRunnable posted to
 * mHandler. list, adapter and progressDialog are shared by all of these paths, so initListView
 * must create them before any reply or click arrives.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.zhongshuojiaoyu.adapters.E7_1_DingDanBianJiAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.E7_1_DingDanBianJi;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class E7_1_DingDanBianJiActivity extends BaseActivity {

	private Context mContext = this;
	private ProgressDialog progressDialog;
	/**
	 * Backs the adapter. Every reply replaces its contents, so selection flags set by taps last
	 * only until the next load.
	 */
	private ArrayList<E7_1_DingDanBianJi> list;
	private E7_1_DingDanBianJiAdapter adapter;
	private PullToRefreshListView listview;

	/**
	 * Sent as the page number on pull-up: loading more reloads the first page, enlarged.
	 */
	private int pageNumber = 1;
	/**
	 * The page size that load-more asks for; each load-more grows it by 10.
	 */
	private int pageSize = 15;
	private StringBuilder selectedIds;

	/**
	 * Runs on the main thread and tells replies apart by msg.what; any other value is ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Replaces the rows instead of appending to them, so a load-more reply holding 25
			// orders shows 25 rows, not 15 + 25.
			case 20505:
				progressDialog.dismiss();
				list.clear();
				@SuppressWarnings("unchecked")
				ArrayList<E7_1_DingDanBianJi> dingdan = (ArrayList<E7_1_DingDanBianJi>) msg.obj;
				list.addAll(dingdan);

				adapter.notifyDataSetChanged();
				break;
			// Shows the String carried in msg.obj, then reloads page 1 with size 100. The progress
			// dialog stays up until that reload's 20505 reply dismisses it.
			case 20512:
				String message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("union_order_status", "2");
				String json = JsonUtils.toJson(map);

				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("pagenumber", "1");
				map1.put("pagesize", "100");
				String json1 = JsonUtils.toJson(map1);
				DataParser.getWenXiuLianMengOrderBJ(mContext, 0,
						HttpUtils.getWenXiuLianMengOrder(json, json1), null, mHandler);
				break;
			}
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e7_1_activity_dingdanbianji);
		// Every later load reuses this dialog. A background thread closes it after about one
		// second, whether or not data has arrived.
		progressDialog = ProgressDialog.show(this, "", "请稍后...");

		new Thread() {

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
		initListView();
	}

	/**
	 * Creates list and adapter, sets up both pull directions, asks for page 1 of size 15, and
	 * installs the row taps that flip each order's selection flag.
	 */
	public void initListView() {
		listview = (PullToRefreshListView) findViewById(R.id.e7_1_activity_dingdanbianji_listview);
		list = new ArrayList<E7_1_DingDanBianJi>();
		adapter = new E7_1_DingDanBianJiAdapter(mContext, list);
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
		DataParser.getWenXiuLianMengOrderBJ(mContext, 0,
				HttpUtils.getWenXiuLianMengOrder(json, json1), null, mHandler);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
		// Item positions count the list view's header row, so position arg2 maps to list index
		// arg2 - 1; tapping position 1 toggles list.get(0).
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				list.get(arg2-1).setHasSelected(!list.get(arg2-1).isHasSelected());
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void setPullDownLayout() {
		 // Only the pull-down indicator gets these labels. The last-updated text is fixed to the
		 // date on which the screen was built.
		 ILoadingLayout lp = listview.getLoadingLayoutProxy(true, false);  
	     lp.setPullLabel("下拉刷新");
	     lp.setReleaseLabel("放开以加载...");
	     lp.setRefreshingLabel("玩命加载中....");
	     lp.setLastUpdatedLabel("最后的更新时间:"+DateFormat.getDateFormat(getApplicationContext()).format(new Date()));
	     lp.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}
	
	private void initPTR2() {
		// Mode BOTH enables both pull directions. Each pull starts a thread that waits 300 ms and
		// then posts a RefredshDataRunnable to mHandler, so the reload itself runs on the main
		// thread.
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

	/**
	 * Carries out one reload on the main thread. isLoadMore chooses between a fresh first page of
	 * 15 and an enlarged first page; the list argument is not stored.
	 */
	class RefredshDataRunnable implements Runnable {

		private boolean isLoadMore;

		public RefredshDataRunnable(ArrayList<E7_1_DingDanBianJi> list,
				boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			progressDialog.show();
			// Pull-down empties the rows at once and asks for page 1 of size 15, leaving pageSize
			// unchanged.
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
				DataParser.getWenXiuLianMengOrderBJ(mContext, 0,
						HttpUtils.getWenXiuLianMengOrder(json, json1), null, mHandler);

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
				DataParser.getWenXiuLianMengOrderBJ(mContext, 0,
						HttpUtils.getWenXiuLianMengOrder(json, json1), null, mHandler);
			}
			// Ends the pull gesture as soon as the request is sent; the progress dialog covers the
			// wait for the reply.
			listview.onRefreshComplete();
		}

	}

	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, R.string.shanchu,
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
		case R.id.right_text_btn:
			
			// Gathers the order_id of every selected row, each followed by a comma. For example,
			// ids 7 and 9 give "7,9,", which the substring below trims to "7,9".
			selectedIds = new StringBuilder();
			
			for(int i=0;i<list.size();i++){
				if(list.get(i).isHasSelected()){
					selectedIds.append(list.get(i).getOrder_id()+",");
				}
			}
			
			// With nothing selected, no request is sent and only the toast is shown.
			if(selectedIds.length()>0){
				
				String order_id = selectedIds.toString().substring(0, selectedIds.length()-1);
				
				// All selected ids travel as one comma-separated order_id value in a single
				// request.
				Map<String, String> map = new HashMap<String, String>();
				map.put("order_id", order_id);
				String json = JsonUtils.toJson(map);
				progressDialog.show();
				DataParser.deleteWenXiuLianMengOrder(mContext, 0,
						HttpUtils.deleteWenXiuLianMengOrder(json), null,
						mHandler);
			}
			else{
				Toast.makeText(mContext, "请选择要删除的订单", Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// This screen's pending DataParser requests are cancelled when it pauses to close.
		DataParser.cancel(mContext);
		System.gc();
	}
}
