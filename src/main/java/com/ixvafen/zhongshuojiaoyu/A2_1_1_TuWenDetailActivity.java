/*
 * Shows one article's detail screen with its title, click count, web-rendered body, favorite state
 * and comment list, and lets the user toggle the favorite, post a comment or share. onResume calls
 * initData, which reads article_id from the intent and sends the article request and, if logged
 * in, the favorite-state request through DataParser with mHandler. It then calls initListView,
 * which builds the comment list and adapter and requests the comments. Replies come back to
 * mHandler and are dispatched on msg.what. initData must run before initListView, because the
 * comment request and every later request use the article_id it stores.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixvafen.zhongshuojiaoyu.adapters.A2_1_1_1_PingLunAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.ListViewForScrollView;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_TuWenDetail;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class A2_1_1_TuWenDetailActivity extends BaseActivity {

	private WebView txt_html;
	/**
	 * Field initializers run in the constructor, so this already refers to the activity when the
	 * handler and the click code use it.
	 */
	private Context mContext = this;
	private TextView txt_name, txt_click,txt_pinglunnum;
	private ImageView img_shoucang;
	private TextView txt_shoucang, txt_fabu;
	private String article_id;
	private ListViewForScrollView listview;
	private LinearLayout ll_shoucang, ll_fenxiang;
	private boolean hasCollected;
	private ProgressDialog progressDialog;
	private A2_1_1_1_PingLunAdapter adapter;
	private EditText edittext;
	UMImage image;

	private ArrayList<A2_1_1_PingLun> list;
	/**
	 * 1 means the article is in the member's favorites; any other value is treated as not
	 * favorited. It starts at 0, is set from the 8208 reply and is flipped locally on each
	 * favorite click.
	 */
	int is_favorite;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity,
	 * which is the main thread, so handleMessage may touch views directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8200:
				String message2 = (String) msg.obj;
				Toast.makeText(mContext, message2, Toast.LENGTH_SHORT).show();
				break;
			// obj is an Integer flag; 1 selects the highlighted icon and color, any other value
			// the gray ones.
			case 8208:
				is_favorite = (Integer) msg.obj;
				if (is_favorite == 1) {
					img_shoucang.setImageResource(R.drawable.shouchanglanse);
					txt_shoucang.setTextColor(mContext.getResources().getColor(R.color.shoucang_selected));
				} else {
					img_shoucang.setImageResource(R.drawable.shouchanglhuise);
					txt_shoucang.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				}
				break;
			// After the toast, this re-requests page 1 of top-level comments (reply_id 0, 100 per
			// page) with the same parameters as initListView, so the list is refreshed through the
			// 8198 reply.
			case 8209:
				String message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("article_id", article_id);
				map2.put("reply_id", "0");
				String json2 = JsonUtils.toJson(map2);
				Map<String, String> map3 = new HashMap<String, String>();
				map3.put("pagenumber", "1");
				map3.put("pagesize", "100");
				String json3 = JsonUtils.toJson(map3);
				DataParser.getCommentList(mContext, 0, HttpUtils.getCommentList(json2, json3), null, mHandler);
				break;
			case 8196:
				// Only the first element is read, so an empty reply list throws here.
				ArrayList<A2_1_1_TuWenDetail> tuwendetail = (ArrayList<A2_1_1_TuWenDetail>) msg.obj;
				A2_1_1_TuWenDetail item = tuwendetail.get(0);
				txt_name.setText(item.getArticle_title());
				// Counts below 10000 are shown as sent; larger ones are integer-divided and
				// suffixed, e.g. 25300 / 10000 = 2, shown as "2万". A non-numeric count throws
				// NumberFormatException.
				if (Integer.parseInt(item.getArticle_click()) < 10000) {
					txt_click.setText(item.getArticle_click());
				} else {
					txt_click.setText(Integer.parseInt(item.getArticle_click()) / 10000 + "万");
				}
				
				// The body is loaded as a server page keyed by article_id, not built from the
				// item's fields; the settings below are applied after the load call is issued.
				txt_html.loadUrl("http://www.portal.example/index.php?r=api/web/viewArticle&id=" + article_id);
				txt_html.getSettings().setSupportZoom(true);
				txt_html.getSettings().setBuiltInZoomControls(true);
				txt_html.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				// Wide viewport plus overview mode make the page open zoomed out to fit the view's
				// width.
				txt_html.getSettings().setUseWideViewPort(true);
				txt_html.getSettings().setLoadWithOverviewMode(true);

				txt_html.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
				txt_html.setBackgroundColor(Color.TRANSPARENT);
				WebSettings webSettings = txt_html.getSettings();
				// This hides the on-screen zoom buttons while keeping pinch zoom;
				// setZoomControlGone covers platforms where the older zoom controller is still
				// used.
				webSettings.setDisplayZoomControls(false);
				webSettings.setJavaScriptEnabled(true);
				webSettings.setBlockNetworkImage(false);
				setZoomControlGone(txt_html);
				break;
			case 8198:
				// Clearing first makes each reply replace the list instead of appending to it.
				// arg1 is the server's total, which can be larger than the 100 rows requested.
				list.clear();
				ArrayList<A2_1_1_PingLun> pinglun=(ArrayList<A2_1_1_PingLun>)msg.obj;
				int total=msg.arg1;
				txt_pinglunnum.setText("共"+total+"条评论");
				list.addAll(pinglun);
				adapter.notifyDataSetChanged();
				// The listener is re-set on every reply. It reads list at click time, so a
				// position always maps to the current rows, and it passes the comment's ids to the
				// reply screen.
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						Intent intent = new Intent();
						intent.putExtra("comment_id", list.get(arg2).getComment_id());
						intent.putExtra("article_id", article_id);
						intent.putExtra("reply_id", list.get(arg2).getReply_id());
						intent.setClass(mContext, A2_1_1_1_PingLunActivity.class);
						startActivity(intent);
					}
				});
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a2_1_1_activity_tuwendetail);
		initTitleData();
		initShareData();
	}

	/**
	 * Every return to the foreground looks up the views again and re-sends all requests, so the
	 * favorite state and the comments refresh after a login or a reply made on another screen.
	 */
	protected void onResume() {
		super.onResume();
		// The dialog is dismissed after about 500 ms by a background thread, whether or not the
		// requests have finished.
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			}
		}.start();
		progressDialog.setCancelable(true);
		initData();
		initListView();
	}

	public void initTitleData() {
		// The left button goes through onClick, where the left_btn case finishes the activity.
		setTitleContent(R.drawable.title_blue_back, 0, R.string.xiangqing);
		mLeftBtn.setOnClickListener(this);
	}

	public void initData() {
		ll_shoucang = (LinearLayout) findViewById(R.id.a2_1_1_activity_tuwendetail_shoucang);
		img_shoucang = (ImageView) findViewById(R.id.a2_1_1_activity_tuwendetail_imgshoucang);
		ll_fenxiang = (LinearLayout) findViewById(R.id.a2_1_1_activity_tuwendetail_llfx);
		edittext = (EditText) findViewById(R.id.a2_1_1_activity_tuwendetail_edittext);
		txt_fabu = (TextView) findViewById(R.id.a2_1_1_activity_tuwendetail_txtfabu);
		txt_shoucang = (TextView) findViewById(R.id.a2_1_1_activity_tuwendetail_txtshoucang);
		txt_name = (TextView) findViewById(R.id.a2_1_1_activity_tuwendetail_txtname);
		txt_click = (TextView) findViewById(R.id.a2_1_1_activity_tuwendetail_txtclick);
		txt_html = (WebView) findViewById(R.id.a2_1_1_activity_tuwendetail_txthtml);
		txt_pinglunnum=(TextView)findViewById(R.id.a2_1_1_1_tuwendetail_txtpinglunnum);
		article_id = getIntent().getStringExtra("article_id");
		Map<String, String> map = new HashMap<String, String>();
		map.put("article_id", article_id);
		String json = JsonUtils.toJson(map);
		DataParser.getArticles(mContext, 0, HttpUtils.getArticles(json), null, mHandler);
		// Without a stored member_id no favorite query is sent, so is_favorite keeps its previous
		// value, 0 on first entry.
		if (isLoged()) {
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("member_id", getSharedPreferenceValue("member_id"));
			map1.put("article_id", article_id);
			String json1 = JsonUtils.toJson(map1);
			DataParser.isTuWenFavorite(mContext, 0, HttpUtils.isTuWenFavorite(json1), null, mHandler);
		}
		ll_shoucang.setOnClickListener(this);
		ll_fenxiang.setOnClickListener(this);
		txt_fabu.setOnClickListener(this);
	}

	/**
	 * Uses reflection to put a ZoomButtonsController with hidden controls into WebView's private
	 * field. Where that field does not exist, NoSuchFieldException is caught and printed, and zoom
	 * stays as the WebSettings configured it.
	 */
	public void setZoomControlGone(View view) {
		Field field;
		try {
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call creates a new list and adapter and drops the old ones; the 8198 handler fills
	 * whichever list is current.
	 */
	public void initListView() {
		listview = (ListViewForScrollView) findViewById(R.id.a2_1_1_1_tuwendetail_listview);
		list = new ArrayList<A2_1_1_PingLun>();
		adapter = new A2_1_1_1_PingLunAdapter(mContext, list);
		listview.setAdapter(adapter);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("article_id", article_id);
		map2.put("reply_id", "0");
		String json2 = JsonUtils.toJson(map2);
		Map<String, String> map3 = new HashMap<String, String>();
		map3.put("pagenumber", "1");
		map3.put("pagesize", "100");
		String json3 = JsonUtils.toJson(map3);
		progressDialog.show();
		DataParser.getCommentList(mContext, 0, HttpUtils.getCommentList(json2, json3), null, mHandler);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.a2_1_1_activity_tuwendetail_shoucang:
			if (!isLoged()) {
				Toast.makeText(mContext, "您还未登录，请您先登录", Toast.LENGTH_SHORT).show();
				Intent itjrgwc = new Intent(mContext, E3_LoginActivity.class);
				startActivity(itjrgwc);
				return;
			}
			// The icon and color change before the request is sent. Both branches send the same
			// member_id and article_id, so the request does not say whether to add or remove; the
			// server decides.
			if (is_favorite == 1) {
				is_favorite = 0;
				img_shoucang.setImageResource(R.drawable.shouchanglhuise);
				txt_shoucang.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("article_id", article_id);
				String json = JsonUtils.toJson(map);
				DataParser.addOrDeleteTuWenFavorite(mContext, 0, HttpUtils.addOrDeleteTuWenFavorite(json), null, mHandler);
			} else {
				is_favorite = 1;
				img_shoucang.setImageResource(R.drawable.shouchanglanse);
				txt_shoucang.setTextColor(mContext.getResources().getColor(R.color.shoucang_selected));
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("article_id", article_id);
				String json = JsonUtils.toJson(map);
				DataParser.addOrDeleteTuWenFavorite(mContext, 0, HttpUtils.addOrDeleteTuWenFavorite(json), null, mHandler);
			}
			break;
		case R.id.a2_1_1_activity_tuwendetail_llfx:
			if (isLoged()) {
				showShare();
			} else {
				Intent itkcbm = new Intent();
				itkcbm.setClass(mContext, E3_LoginActivity.class);
				startActivity(itkcbm);
			}
			break;
		case R.id.a2_1_1_activity_tuwendetail_txtfabu:
			if (!isLoged()) {
				Intent itjrgwc = new Intent(mContext, E3_LoginActivity.class);
				startActivity(itjrgwc);
				return;
			}
			 String str = null;
				try {
					// The text is URL-encoded as UTF-8 before it goes into the JSON. UTF-8 is
					// always supported, so str stays null only if the catch path ever runs. Empty
					// text is not checked and is posted as an empty string.
					str = URLEncoder.encode(edittext.getText().toString(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", getSharedPreferenceValue("member_id"));
			map.put("article_id", article_id);
			map.put("reply_id", "0");
			map.put("comment_content", str);
			String json = JsonUtils.toJson(map);
			DataParser.FaBuTuWenPingLun(mContext, 0, HttpUtils.FaBuTuWenPingLun(json), null, mHandler);
			// The field is cleared as soon as the request is sent, without waiting for the 8209
			// reply.
			edittext.setText("");
			break;
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Builds a one-key share panel whose links carry the stored member_id; onClick only calls it
	 * for logged-in users.
	 */
	private void showShare() {

		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.share));
		oks.setImageUrl("http://www.portal.example/themes/default/images/ic_launcher.png");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.portal.example/index.php?r=api/web/spread&member_id=" + getSharedPreferenceValue("member_id") + "&client=android");
		// text是分享文本
		oks.setText("快来下载晨光学堂");
		// url链接
		oks.setUrl("http://www.portal.example/index.php?r=api/web/spread&member_id=" + getSharedPreferenceValue("member_id") + "&client=android");
		// comment是对这条分享的评论
		oks.setComment("快来下载晨光学堂");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.portal.example/index.php?r=api/web/spread&member_id=" + getSharedPreferenceValue("member_id") + "&client=android");

		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * Logged in means the stored member_id is non-null and non-empty.
	 */
	public boolean isLoged() {
		String member_id = getSharedPreferenceValue("member_id");
		if (TextUtils.isEmpty(member_id)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Reports the outcome of a share with a toast that names the platform.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(A2_1_1_TuWenDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(A2_1_1_TuWenDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(A2_1_1_TuWenDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Shares fixed text, a link and the image built in initShareData, so onCreate must have run
	 * initShareData first.
	 */
	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			new ShareAction(A2_1_1_TuWenDetailActivity.this).setPlatform(share_media).setCallback(umShareListener).withText("晨光学堂").withTargetUrl("http://fir.im/1s29J")
					.withTitle("分享").withMedia(image).share();

		}
	};

	/**
	 * The share image comes from the launcher icon. The three Config and Log flags are static, so
	 * they switch off the share library's toasts, logging and editor for the whole process.
	 */
	public void initShareData() {
		image = new UMImage(A2_1_1_TuWenDetailActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
		com.umeng.socialize.Config.IsToastTip = false;
		com.umeng.socialize.utils.Log.LOG = false;
		com.umeng.socialize.Config.OpenEditor = false;
	}

	private UMShareListener testmulListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(A2_1_1_TuWenDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(A2_1_1_TuWenDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(A2_1_1_TuWenDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Passes results on to UMShareAPI so that results returned from a share platform reach the
	 * share library.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(A2_1_1_TuWenDetailActivity.this).onActivityResult(requestCode, resultCode, data);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Asks DataParser to cancel work it holds for this context.
		DataParser.cancel(mContext);
		System.gc();
	}
}
