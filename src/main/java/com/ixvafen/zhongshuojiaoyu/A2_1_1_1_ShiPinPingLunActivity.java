/*
 * Lists the replies under one video comment with pull-to-refresh and lets a logged-in user post a
 * reply to it. onCreate takes discuss_id, video_id and reply_id from the Intent. Each onResume
 * rebuilds the list, requests the first page through DataParser's video reply call and wires the
 * send button. Responses come back to mHandler, which swaps the list contents and notifies the
 * adapter. A post result triggers a reload of up to 100 replies.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.zhongshuojiaoyu.adapters.A2_1_1_1_ShiPinPingLunAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频评论
 */
public class A2_1_1_1_ShiPinPingLunActivity extends BaseActivity {
	private Context mContext = this;
	private ArrayList<A2_1_1_PingLun> list ;
	private PullToRefreshListView listview;
	private A2_1_1_1_ShiPinPingLunAdapter adapter;
	private EditText et;
	private TextView txt_fabu;
	/**
	 * discuss_id is the key of every list request and is sent as reply_id when posting; a null
	 * extra becomes the string "null" once "" is appended.
	 */
	private String discuss_id,reply_id,video_id;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a2_1_1_1_activity_pinglun);
		discuss_id=getIntent().getStringExtra("discuss_id");
		video_id=getIntent().getStringExtra("video_id");
		reply_id=getIntent().getStringExtra("reply_id");
		initTitleData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every later request calls show() on this dialog, so it must exist before initListView
		// runs below. A worker thread dismisses it after one second regardless of load progress.
		progressDialog = ProgressDialog.show(A2_1_1_1_ShiPinPingLunActivity.this, "", "正在加载...");
		new Thread(){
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
		// The first request goes out before initData finds the input box and send button; both
		// calls repeat on every resume.
		initListView();
		initData();
	}
	
	public void initTitleData(){
		setTitleContent(R.drawable.title_blue_back, 0, R.string.pinglun);
		mLeftBtn.setOnClickListener(this);
	}
	
	public void initData(){
		et=(EditText) findViewById(R.id.a2_1_1_1_activity_pinglun_et);
		txt_fabu=(TextView) findViewById(R.id.a2_1_1_1_activity_pinglun_txtfabu);
		txt_fabu.setOnClickListener(this);
	}
	
	public void initListView(){
		listview = (PullToRefreshListView) findViewById(R.id.a2_1_1_1_activity_pinglun_listview);
		list=new ArrayList<A2_1_1_PingLun>();
		initPTR2();
		setPullDownLayout();
		
		// One JSON map carries discuss_id; the other asks for page 1 with a page size of 15.
		Map<String, String> map = new HashMap<String, String>();
		map.put("discuss_id", discuss_id + "");
		String id = JsonUtils.toJson(map);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("pagenumber", "1");
		map2.put("pagesize", "15");
		String page = JsonUtils.toJson(map2);
		progressDialog.show();
		DataParser.getShiPinReplyList(mContext, 0,HttpUtils.getShiPinReplyList(id, page), null,
				mHandler);
		
		// The adapter shares the list object with mHandler, which refills it in place, so
		// notifyDataSetChanged is what shows new rows.
		adapter=new A2_1_1_1_ShiPinPingLunAdapter(mContext, list);
		listview.setAdapter(adapter);
	}
	
	/**
	 * 设置下拉样式
	 */
	private void setPullDownLayout() {
		// Only the pull-down header gets these labels because the proxy is requested with true,
		// false.
		ILoadingLayout layoutProxy = listview.getLoadingLayoutProxy(true, false);
		layoutProxy.setPullLabel("下拉刷新");
		layoutProxy.setReleaseLabel("放开以加载...");
		layoutProxy.setRefreshingLabel("玩命加载中....");
		layoutProxy.setLastUpdatedLabel("最后的更新时间:"+ DateFormat.getDateFormat(getApplicationContext()).format(new Date()));
		layoutProxy.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}
	
	private void initPTR2(){
		// Pulling either way waits 300 ms on a worker thread and then posts a RefredshDataRunnable
		// to mHandler, so list changes happen on mHandler's thread.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				new Thread(){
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
				new Thread(){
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
	 * The pull-down branch reloads page 1 with 15 rows. The pull-up branch re-asks page pageNumber
	 * with pageSize grown by 10. Either way the list is emptied first, and the refresh spinner is
	 * stopped as soon as the request is sent.
	 */
	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore;

		public RefredshDataRunnable(ArrayList<A2_1_1_PingLun> list, boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			if (!isLoadMore) {
				list.clear();
				adapter.notifyDataSetChanged();
				Map<String, String> map = new HashMap<String, String>();
				map.put("discuss_id", discuss_id + "");
				String id = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				map2.put("pagesize", "15");
				String page = JsonUtils.toJson(map2);
				progressDialog.show();
				DataParser.getShiPinReplyList(mContext, 0,HttpUtils.getShiPinReplyList(id, page), null,
						mHandler);
			} else {
				list.clear();
				adapter.notifyDataSetChanged();
				// Each pull-up asks page pageNumber again with 10 more rows than the last time.
				pageSize+=10;
				Map<String, String> map = new HashMap<String, String>();
				map.put("discuss_id", discuss_id + "");
				String id = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", pageNumber+"");
				map2.put("pagesize", pageSize+"");
				String page = JsonUtils.toJson(map2);
				progressDialog.show();
				DataParser.getShiPinReplyList(mContext, 0,HttpUtils.getShiPinReplyList(id, page), null,
						mHandler);
			}
			listview.onRefreshComplete();
		}

	}
	/**
	 * pageNumber is never changed here, so pull-up loads grow only through pageSize: 15, 25, 35
	 * and so on. A pull-down leaves the grown size in place.
	 */
	private int pageNumber = 1;
	private int pageSize = 15;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
            // msg.obj must be an ArrayList of A2_1_1_PingLun or the cast fails. The list is
            // cleared so each response replaces what was shown.
            case 8198:// 回复列表
            	progressDialog.dismiss();
            	list.clear();
            	ArrayList<A2_1_1_PingLun> pinglun = (ArrayList<A2_1_1_PingLun>) msg.obj;
            	list.addAll(pinglun);
            	adapter.notifyDataSetChanged();
                break;
            // The post result is shown as a toast. The thread is then reloaded from page 1 with
            // 100 rows so the new reply appears, and the input is cleared.
            case 8210:// 发布回复结果
            	String message2 = (String) msg.obj;
    			Toast.makeText(mContext, message2, Toast.LENGTH_SHORT).show();
    			Map<String, String> map = new HashMap<String, String>();
				map.put("discuss_id", discuss_id+ "");
				String id = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				map2.put("pagesize", "100");
				String page = JsonUtils.toJson(map2);
				DataParser.getShiPinReplyList(mContext, 0,HttpUtils.getShiPinReplyList(id, page), null,
						mHandler);
				et.setText("");
            	break;
            }
		}
	};
	
	/**
	 * 返回按钮与发布按钮点击
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.a2_1_1_1_activity_pinglun_txtfabu:
			if (!isLoged()) {
				Intent intent2 = new Intent(mContext, E3_LoginActivity.class);
				startActivity(intent2);
				return;
			} else {
				String content = null;
				try {
					// The reply text is URL-encoded as UTF-8; since UTF-8 is always available, the
					// catch that would leave content null is not reached in practice.
					content = URLEncoder.encode(et.getText().toString(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Map<String, String> map = new HashMap<String, String>();
				// The post sends member_id, video_id, discuss_id as reply_id and the encoded text
				// under discuss_content.
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("video_id",video_id);
				map.put("reply_id", discuss_id);
				map.put("discuss_content", content);
				String id = JsonUtils.toJson(map);
				progressDialog.show();
				DataParser.FaBuShiPinPingLun(this, 0, HttpUtils.FaBuShiPinPingLun(id), null,
						mHandler);
			}
			break;
		default:
			break;
		}
	}
	
	/** 是否已经登录  */
	public boolean isLoged() {
		// A user counts as logged in only when the member_id preference is non-empty.
		return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Cancelling on both pause and stop drops any pending list or post response once the
		// screen is left.
		DataParser.cancel(mContext);
    	System.gc();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		DataParser.cancel(mContext);
    	System.gc();
	}
}
