/*
 * Shows a pull-to-refresh list of A8_ShuoShuo posts for the member_id kept in shared preferences,
 * plus four icons that open posting screens and a title button that opens A8_MyShuoShuoActivity.
 * Each resume rebuilds the list and adapter and sends one page request through DataParser with
 * mHandler. The reply arrives as message 16416 and replaces the list contents. A pull down or up
 * starts a worker thread that waits 200 ms and then posts a RefredshDataRunnable back to mHandler.
 * That runnable clears the list and sends a fresh request on the main thread.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.zhongshuojiaoyu.adapters.A8_ShuoShuoAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A8_ShuoShuo;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class A8_ShuoShuoActivity extends BaseActivity {
	private Context mContext = this;
	private ImageView img_wenzi, img_tuwen, img_paizhao, img_shipin;
	private PullToRefreshListView listview;
	private ArrayList<A8_ShuoShuo> shuoshuolist;
	private A8_ShuoShuoAdapter adapter;
	private ProgressDialog progressDialog;
	/**
	 * Public static copy of the stored member_id, refreshed in each onCreate; the requests in this
	 * class read the preference again rather than this field.
	 */
	public static String member_id;
	private int pageNumber = 1;
	/** The page size that load-more asks for; each load-more grows it by 10. */
	private int pageSize = 15;
	/**
	 * Built with the no-argument Handler constructor while the activity is created, so DataParser
	 * replies and the posted refresh runnables run on the UI thread, where the adapter and dialog
	 * may be touched.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A 16416 message carries an ArrayList of A8_ShuoShuo that replaces the list instead
			// of appending to it, which is why load-more asks for one larger page rather than the
			// next page.
			case 16416:
				shuoshuolist.clear();
				shuoshuolist.addAll((ArrayList<A8_ShuoShuo>) msg.obj);
				adapter.notifyDataSetChanged();
				progressDialog.dismiss();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a8_activity_shuoshuo);
		member_id=getSharedPreferenceValue("member_id");
		initTitleData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is rebuilt only when DataConstants.ImageShower is not 1; onPause sets it to -1,
		// so the next resume reloads unless the flag is set to 1 in between.
		if (DataConstants.ImageShower != 1) {
			progressDialog = ProgressDialog.show(A8_ShuoShuoActivity.this, "", "正在加载...");
			// The loading dialog is hidden by whichever comes first: this one-second timer or the
			// 16416 reply.
			new Thread() {
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					progressDialog.dismiss();
				};
			}.start();
			progressDialog.setCancelable(true);
			initListView();
			initData();
		}
	}

	public void initListView() {
		// A new list and adapter are made on every resume; the handler and runnable write through
		// the fields, so a reply lands in whichever list the field holds when it arrives.
		shuoshuolist = new ArrayList<A8_ShuoShuo>();
		listview = (PullToRefreshListView) findViewById(R.id.a2_1_1_1_1_shuoshuo_listview);
		adapter = new A8_ShuoShuoAdapter(mContext, shuoshuolist, 1);
		listview.setAdapter(adapter);
		initPTR2();
		setPullDownLayout();
		progressDialog.show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		ToolsUtil.print("----", getSharedPreferenceValue("member_id") + "");
		String json = JsonUtils.toJson(map);
		Map<String, String> map1 = new HashMap<String, String>();
		// The first load is always page 1 with 15 items, whatever pageSize holds, and pageSize is
		// not reset here; after two load-mores pageSize is 35, a resume loads 15, and the next
		// load-more asks for 45.
		map1.put("pagenumber", "1");
		map1.put("pagesize", "15");
		String json1 = JsonUtils.toJson(map1);
		DataParser.getshuoshuolist(A8_ShuoShuoActivity.this, 0, HttpUtils.getshuoshuo(json, json1), mHandler);
	}

	private void setPullDownLayout() {
		ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setReleaseLabel("放开以加载...");
		startLabels.setRefreshingLabel("玩命加载中....");
		// The last-updated text is set once, when the list is set up on resume, not on each pull.
		String label = "最后的更新时间:" + DateFormat.getDateFormat(getApplicationContext()).format(new Date());
		startLabels.setLastUpdatedLabel(label);
		startLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}

	private void initPTR2() {
		// BOTH enables pulling from the top and from the bottom; OnRefreshListener2 maps these to
		// onPullDownToRefresh (reload) and onPullUpToRefresh (load more).
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(shuoshuolist, false));
					}
				}.start();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(shuoshuolist, true));
					}
				}.start();
			}
		});
	}

	/**
	 * Runs on the main thread through mHandler.post. Refresh and load-more both show the dialog
	 * and clear the list before the request, and they differ only in the page size they send.
	 */
	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore;

		public RefredshDataRunnable(ArrayList<A8_ShuoShuo> mData, boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			if (!isLoadMore) {
				progressDialog.show();
				shuoshuolist.clear();
				adapter.notifyDataSetChanged();
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map);
				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("pagenumber", "1");
				map1.put("pagesize", "15");
				String json1 = JsonUtils.toJson(map1);
				DataParser.getshuoshuolist(A8_ShuoShuoActivity.this, 0, HttpUtils.getshuoshuo(json, json1), mHandler);
			} else {
				progressDialog.show();
				shuoshuolist.clear();
				adapter.notifyDataSetChanged();
				// pageNumber stays 1 and the page grows by 10, so load-more asks for pagenumber "1"
				// with pagesize 25, then 35, and so on; the reply replaces the whole list.
				pageSize += 10;
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map);
				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("pagenumber", pageNumber + "");
				map1.put("pagesize", pageSize + "");
				String json1 = JsonUtils.toJson(map1);
				DataParser.getshuoshuolist(A8_ShuoShuoActivity.this, 0, HttpUtils.getshuoshuo(json, json1), mHandler);
			}
			// Called right after the request is sent, so the pull indicator closes before the
			// reply arrives, while the progress dialog stays up until the reply.
			listview.onRefreshComplete();
		}
	}

	public void initData() {
		img_wenzi = (ImageView) findViewById(R.id.a8_activity_shuoshuo_wenzi);
		img_tuwen = (ImageView) findViewById(R.id.a8_activity_shuoshuo_tuwen);
		img_paizhao = (ImageView) findViewById(R.id.a8_activity_shuoshuo_paizhao);
		img_shipin = (ImageView) findViewById(R.id.a8_activity_shuoshuo_shipin);
		setListener(img_wenzi, img_tuwen, img_paizhao, img_shipin);

	}

	public void initTitleData() {
		// The right text button opens the member's own posts; the left button is handled in
		// onClick.
		setTitleContent(R.drawable.title_blue_back, R.string.wode, R.string.shuoshuo, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(A8_ShuoShuoActivity.this, A8_MyShuoShuoActivity.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * Handles the title's back button and the four posting icons; each icon opens its screen
	 * through intentJump with a fresh Intent.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.a8_activity_shuoshuo_wenzi:
			Intent itwz = new Intent();
			intentJump(itwz, A8_1_FaBuWenZiActivity.class);
			break;
		case R.id.a8_activity_shuoshuo_tuwen:
			Intent ittw = new Intent();
			intentJump(ittw, A8_2_FaBuTuWenActivity.class);
			break;
		case R.id.a8_activity_shuoshuo_paizhao:
			Intent itpz = new Intent();
			intentJump(itpz, A8_3_FaBuPaiZhaoActivity.class);
			break;
		case R.id.a8_activity_shuoshuo_shipin:
			Intent itsp = new Intent();
			intentJump(itsp, A8_4_2_LuZhiShiPinActivity.class);
			break;
		default:
			break;
		}
	}

	public void intentJump(Intent intent, Class cla) {
		intent.setClass(mContext, cla);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DataConstants.ImageShower = -1;
	}
}
