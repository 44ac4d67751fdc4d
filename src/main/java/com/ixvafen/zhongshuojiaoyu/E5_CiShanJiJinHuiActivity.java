/*
 * Shows the user's balance and a paged list of fund records, with buttons that open the top-up and
 * withdrawal screens. Each onResume rebuilds the list and adapter and sends two requests through
 * DataParser: page 1 of records, 15 rows per page, and the member profile. Both replies reach
 * mHandler, which appends record rows on code 20513 and fills in name, balance and avatar on code
 * 20480. Pull gestures post a RefredshDataRunnable to the same handler, which either reloads page
 * 1 or fetches the next page; the page counter i is the state they share.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.zhongshuojiaoyu.adapters.E5_CiShanJiJinHuiAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.CustomImageView;
import com.ixvafen.zhongshuojiaoyu.entity.E5_CiShanJiJinHui;
import com.ixvafen.zhongshuojiaoyu.entity.HuiYuanXiangQing;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class E5_CiShanJiJinHuiActivity extends BaseActivity {

	private Context mContext = this;
	private TextView txt_chongzhi, txt_tixian, txt_account, txt_money;
	private CustomImageView img_head;
	private PullToRefreshListView listview;
	private E5_CiShanJiJinHuiAdapter adapter;
	private ArrayList<E5_CiShanJiJinHui> list;
	/**
	 * The page last requested. It is reset to 1 on each fresh load and increased before each
	 * load-more, so the first pull-up asks for page 2.
	 */
	private int i = 1;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e5_activity_cishanjijinhui);
		// The dialog opened here stays up until a reply reaches mHandler.
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		progressDialog.setCancelable(true);// true可返回，false不可返回
		initTitleData();
		initTextView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means that coming back from the top-up or
		// withdrawal screen fetches balance and records again. onPause cancels pending requests,
		// so each visible period starts its own.
		initListView();

	}

	/* 初始化Textview */
	public void initTextView() {
		txt_chongzhi = (TextView) findViewById(R.id.e5_activity_cishanjijinhui_txtchongzhi);
		txt_tixian = (TextView) findViewById(R.id.e5_activity_cishanjijinhui_txttixian);
		txt_account = (TextView) findViewById(R.id.e5_activity_cishanjijinhui_txtname);
		txt_money = (TextView) findViewById(R.id.e5_activity_cishanjijinhui_txtmoney);
		img_head = (CustomImageView) findViewById(R.id.e5_activity_cishanjijinhui_imghead);

		setListener(txt_chongzhi, txt_tixian);
	}

	/* 初始化Listview */
	public void initListView() {

		listview = (PullToRefreshListView) findViewById(R.id.e5_activity_cishanjijinhui_listview);

		// A new list and adapter on every resume throw away the rows from the previous visit
		// instead of adding duplicates to them.
		list = new ArrayList<E5_CiShanJiJinHui>();
		i = 1;
		adapter = new E5_CiShanJiJinHuiAdapter(mContext, list);
		listview.setAdapter(adapter);

		initPTR2();

		this.setPullDownLayout();

		// The record filter and the paging are serialized as two separate JSON strings, which
		// HttpUtils.getcashRecord takes together. record_type is always 2 on this screen.
		Map<String, String> map=new HashMap<>();
		map.put("member_id", this.getSharedPreferenceValue("member_id"));
		map.put("record_type", 2+"");
		String jsonfirst=JsonUtils.toJson(map);
		
		Map<String, String> map2=new HashMap<>();
		map2.put("pagenumber", 1+"");
		map2.put("pagesize", 15+"");
		String jsonpage=JsonUtils.toJson(map2);
		
		DataParser.getcashRecord2(mContext, 0,
				HttpUtils.getcashRecord(jsonfirst, jsonpage), null,
				mHandler);
		
		Map<String, String> map1=new HashMap<>();
		map1.put("member_id", this.getSharedPreferenceValue("member_id"));
		String json=JsonUtils.toJson(map1);
		
		// The profile request goes out right after the records request. Each handler case updates
		// different views, so the order in which the two replies arrive does not change what is
		// shown.
		DataParser.getMembers(mContext, 0,
				HttpUtils.getMembers(json), null,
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
		// BOTH turns on pull-down refresh at the top and pull-up load-more at the bottom of the
		// same list.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// The short wait happens off the main thread. The work is then posted to mHandler,
				// so list, adapter and i change only on the main thread.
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
	 * Chooses between a reload and a next-page fetch from isLoadMore, and works directly on the
	 * activity's list, adapter and i fields.
	 */
	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore;

		public RefredshDataRunnable(ArrayList<E5_CiShanJiJinHui> data,
				boolean isAdd) {
			this.isLoadMore = isAdd;
		}

		@Override
		public void run() {
			if (!isLoadMore) {
				// The list is cleared before the request, so the reply's rows replace the old
				// ones. For example, after pages 1 to 3 (45 rows), a pull-down leaves only the 15
				// rows of page 1.
				list.clear();
				adapter.notifyDataSetChanged();
				i = 1;
				progressDialog.show();
				Map<String, String> map=new HashMap<>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("record_type", 2+"");
				String jsonfirst=JsonUtils.toJson(map);
				
				Map<String, String> map2=new HashMap<>();
				map2.put("pagenumber", 1+"");
				map2.put("pagesize", 15+"");
				String jsonpage=JsonUtils.toJson(map2);
				DataParser.getcashRecord2(mContext, 0,
						HttpUtils.getcashRecord(jsonfirst, jsonpage), null,
						mHandler);
			} else {
				// Load-more asks for the next page of 15 rows, appended below the rows shown.
				progressDialog.show();
				Map<String, String> map=new HashMap<>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("record_type", 2+"");
				String jsonfirst=JsonUtils.toJson(map);
				
				Map<String, String> map2=new HashMap<>();
				// Pre-increment: with i at 1 this sends pagenumber 2 and leaves i at 2, so the
				// next pull-up sends 3.
				map2.put("pagenumber", (++i)+"");
				map2.put("pagesize", 15+"");
				String jsonpage=JsonUtils.toJson(map2);
				DataParser.getcashRecord2(mContext, 0,
						HttpUtils.getcashRecord(jsonfirst, jsonpage), null,
						mHandler);
			}

			// Called right after the request is sent, not when the reply lands. The pull indicator
			// closes while the dialog stays up until mHandler receives the rows.
			listview.onRefreshComplete();

		}
	}

	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.cishanjijinhui);
		this.mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			this.finish();
			break;
		case R.id.e5_activity_cishanjijinhui_txtchongzhi:
			Intent itcz = new Intent();
			itcz.setClass(mContext, E5_1_ChongZhiActivity.class);
			startActivity(itcz);
			break;
		case R.id.e5_activity_cishanjijinhui_txttixian:
			Intent ittx = new Intent();
			ittx.setClass(mContext, E5_2_TiXianActivity.class);
			startActivity(ittx);
			break;
		}
	}
	

	@Override
	public void onPause() {
		super.onPause();
		// A cancelled request sends no reply. onResume reloads everything, so records lost here
		// are fetched again when the screen returns.
		DataParser.cancel(mContext);
		System.gc();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ArrayList<E5_CiShanJiJinHui> cishanjijinhui;
			HuiYuanXiangQing huiyuanxiangqing;
			switch (msg.what) {
			case 20513:
				progressDialog.dismiss();
				cishanjijinhui = (ArrayList<E5_CiShanJiJinHui>) msg.obj;
				// Rows are appended, not replaced. A fresh load depends on the caller having
				// cleared the list first.
				list.addAll(cishanjijinhui);
				adapter.notifyDataSetChanged();
				break;
			case 20480:
				progressDialog.dismiss();
				ArrayList<HuiYuanXiangQing> huiyuanxiangqing2=(ArrayList<HuiYuanXiangQing>) msg.obj;
				// Only the first entry of the returned list is read. On an empty list, get(0)
				// throws IndexOutOfBoundsException.
				huiyuanxiangqing = huiyuanxiangqing2.get(0); 
				txt_account.setText(huiyuanxiangqing.getMember_username());
				// The balance is shown after a yuan sign exactly as the profile returns it, with
				// no number formatting.
				txt_money.setText("￥"+ huiyuanxiangqing.getFund_balance());
				
				String imgurl="http://www.appserver.example/uploads/member/"+huiyuanxiangqing.getMember_headpic();
				// The avatar address is a fixed prefix plus the file name from the profile. Glide
				// shows the default head image while loading and when loading fails.
				Glide.with(mContext)
					.load(imgurl)
					.placeholder(R.drawable.wo_defaulthead)
					.error(R.drawable.wo_defaulthead)
					.into(img_head);
				break;
			default:
				break;
			}
		}
	};
}
