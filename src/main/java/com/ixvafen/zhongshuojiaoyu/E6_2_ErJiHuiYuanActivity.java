/*
 * Lists the logged-in member's second-level members page by page, 15 per page, in a
 * pull-to-refresh list, and opens the commission details screen when a row is tapped. onCreate
 * shows a progress dialog, sets the title bar and calls initListView, which binds the adapter to
 * the shared list and requests page 1. Pull-down posts a RefredshDataRunnable that clears the list
 * and requests page 1 again; pull-up requests the next page, counted in i. Every response reaches
 * mHandler, which dismisses the dialog, appends the rows and sets the row click listener.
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

public class E6_2_ErJiHuiYuanActivity extends BaseActivity {
	
	   private Context mContext = this;
	   /**
	    * Number of the last page requested: reset to 1 on pull-down and pre-incremented on
	    * pull-up.
	    */
	   private  int i = 1;
	   private PullToRefreshListView listview;
	   private E6_1_YiJiFenXiaoHuiYuanAdapter adapter;
	   private ArrayList<E6_1_YiJiFenXiaoHuiYuan> list;
	   private ProgressDialog progressDialog;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.e6_2_activity_erjihuiyuan);
	        // Shown before initListView sends the first request, and dismissed only when mHandler
	        // receives rows; cancelable so the back key can close it.
	        progressDialog = ProgressDialog.show(this, "", "正在加载...");
	        progressDialog.setCancelable(true);
	        initTitleData();
	        initListView();
	    }
	    public void initListView(){
	    	listview = (PullToRefreshListView)findViewById(R.id.e6_2_activity_erjifenxiaohuiyuan_listview);
			list = new ArrayList<E6_1_YiJiFenXiaoHuiYuan>();
			adapter = new E6_1_YiJiFenXiaoHuiYuanAdapter(mContext, list);
			listview.setAdapter(adapter);
			
			initPTR2();
			setPullDownLayout();
			
			// The request is built from two JSON strings, one holding the member id and one
			// holding the paging values, both passed to HttpUtils.getSecondLevelMembers.
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", getSharedPreferenceValue("member_id"));
			String json = JsonUtils.toJson(map);
			Map<String, String> map1 = new HashMap<String, String>();
			// Page numbering starts at 1, matching the starting value of i, so the first pull-up
			// asks for page 2.
			map1.put("pagenumber", "1");
			map1.put("pagesize", "15");
			String json1 = JsonUtils.toJson(map1);
			
			DataParser.getFirstLevelMembers(mContext, 0, HttpUtils.getSecondLevelMembers(json, json1), null, mHandler);
			
	    	
	    }
	    
	    private void setPullDownLayout() {
			ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);// 得到下拉标签
			startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
			startLabels.setReleaseLabel("放开以加载...");// 下来达到一定距离时，显示的提示
			startLabels.setRefreshingLabel("玩命加载中....");// 刷新时
			// The time is formatted once at setup, so it shows when the screen opened, not the
			// latest pull.
			startLabels.setLastUpdatedLabel("最后的更新时间:"+ DateFormat.getDateFormat(getApplicationContext()).format(new Date()));
			startLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));// 刷新时箭头

		}

		private void initPTR2() {
			// 设置上下拉刷新
			listview.setMode(PullToRefreshBase.Mode.BOTH);
			listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

				// 下拉刷新
				public void onPullDownToRefresh(PullToRefreshBase refreshView) {
					// The 300 ms pause runs off the UI thread; the runnable is then posted to
					// mHandler, created with the activity on the main thread, because it touches
					// views, the adapter and i.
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
		
	    
	    
	    public void initTitleData(){
	    	setTitleContent(R.drawable.title_blue_back, 0, R.string.erjifenxiaohuiyuan);
			mLeftBtn.setOnClickListener(this);
	    }
	    
	    
	    
	    private Handler mHandler = new Handler(){
	    	@Override
	    	public void handleMessage(Message msg) {
	    		super.handleMessage(msg);
	    		switch (msg.what) {
				// The only code handled; rows from every page are appended to list, so after page
				// 1 and one pull-up the list holds up to 30 rows.
				case 20515:
					progressDialog.dismiss();
					ArrayList<E6_1_YiJiFenXiaoHuiYuan> huiyuan = ((ArrayList<E6_1_YiJiFenXiaoHuiYuan>)msg.obj);
					list.addAll(huiyuan);
					adapter.notifyDataSetChanged();
					// Set again on each response, replacing the previous listener; every row
					// starts the same commission screen with member_level "2" and order_status
					// "4", and the tapped position is not passed on.
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent it = new Intent();
							it.putExtra("member_level", "2");
							it.putExtra("order_status","4");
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
	    
	    
	    
	    public void onClick(View v) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;
			
			}
	    }
	    
	    protected void onDestroy() {
	    	super.onDestroy();
	    	// Runs after super.onDestroy, passing the same context that the requests were made
	    	// with.
	    	DataParser.cancel(mContext);
	    	// System.gc only asks the VM for a collection; it may be ignored.
	    	System.gc();
	    }
	    
	    
	    
	    /**
	     * Runs on the main thread, after the pull delay, and shares i, list and the dialog with
	     * the activity.
	     */
	    class RefredshDataRunnable implements Runnable {
			
			private boolean isLoadMore;

			public RefredshDataRunnable(ArrayList<E6_1_YiJiFenXiaoHuiYuan> list, boolean isLoadMore) {
				this.isLoadMore = isLoadMore;
			}

			public void run() {
				// 下拉刷新：清空列表后重新请求第一页

			if (!isLoadMore) {
				
				list.clear();
				adapter.notifyDataSetChanged();
				// Resetting i together with clearing the list keeps page numbers in step with the
				// rows shown.
				i = 1;
				progressDialog.show();
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map);
				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("pagenumber", "1");
				map1.put("pagesize", "15");
				String json1 = JsonUtils.toJson(map1);
				DataParser.getFirstLevelMembers(mContext, 0, HttpUtils.getSecondLevelMembers(json, json1), null, mHandler);
				

			
			} else {// 上拉加载：请求下一页
				
				   // Each load-more asks for the next page of 15, appended below the rows shown.
					   progressDialog.show();
					   Map<String, String> map = new HashMap<String, String>();
					   map.put("member_id", getSharedPreferenceValue("member_id"));
					   String json = JsonUtils.toJson(map);
					   Map<String, String> map1 = new HashMap<String, String>();
					   // Pre-increment: with i at 1 after the first load, the first pull-up sends
					   // "2" and the next sends "3"; i advances before the request is sent.
					   map1.put("pagenumber", (++i)+"");
					   map1.put("pagesize", "15");
					   String json1 = JsonUtils.toJson(map1);
					   DataParser.getFirstLevelMembers(mContext, 0, HttpUtils.getSecondLevelMembers(json, json1), null, mHandler);
				  
			   }
			   // Ends the pull indicator right after the request is sent; the progress dialog
			   // stays until rows arrive.
			   listview.onRefreshComplete(); // 结束刷新状态

			}
		}
}
