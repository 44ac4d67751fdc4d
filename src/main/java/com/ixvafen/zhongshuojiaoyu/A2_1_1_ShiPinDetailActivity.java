/*
 * Shows one course video with its parts, comments, favorite, download, share and purchase
 * controls. On resume it asks DataParser for the video's details and on create for its comment
 * list; each reply comes back as a Message on mHandler, which fills the lists and sets the
 * buttons. The pay_status and status_code from each detail reply are written to shared
 * preferences, and the handlers for parts, downloads and buying read them back to choose between
 * playing, a review-pending dialog and the pay dialog. A payment reply is either a fixed status
 * text or a Ping++ charge handed to PaymentActivity, whose result reaches onActivityResult and
 * triggers a new detail fetch. A second Handler reposts updateThread to keep the seek bar and time
 * labels in step with MyVideoView.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.pingplusplus.android.PaymentActivity;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.vedioplayer.VideoControllerView;
import com.ixvafen.zhongshuojiaoyu.adapters.A2_1_1_ShiPinKeChengAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.A2_1_1_1_ShiPinPingLunAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.A2_1_1_ShiPinDetail_classList;
import com.ixvafen.zhongshuojiaoyu.custome.CustomImageView;
import com.ixvafen.zhongshuojiaoyu.custome.DownloadFailDialog;
import com.ixvafen.zhongshuojiaoyu.custome.DownloadSuccessDialog;
import com.ixvafen.zhongshuojiaoyu.custome.ListViewForScrollView;
import com.ixvafen.zhongshuojiaoyu.custome.MyVideoView;
import com.ixvafen.zhongshuojiaoyu.custome.VideoPayDialog;
import com.ixvafen.zhongshuojiaoyu.custome.WaitForCheckDialog;
import com.ixvafen.zhongshuojiaoyu.download.DownloadManager;
import com.ixvafen.zhongshuojiaoyu.download.DownloadService;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_ShiPinDetail;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Methods called here but not defined in this class, such as setListener, getSharedPreferenceValue
 * and putSharedPreferenceValue, are inherited from BaseActivity.
 */
public class A2_1_1_ShiPinDetailActivity extends BaseActivity {
	/**
	 * Context for dialogs, toasts and DataParser calls. It is the activity itself, so it is tied
	 * to this screen's lifetime.
	 */
	private Context mContext = this;
	private int mVideoLayout = 0;
	/**
	 * Full address of the clip that playfunction loads. It stays empty until the first detail
	 * reply, and a part click replaces it. playfunction refuses to load an empty path.
	 */
	String path = "";
	private String name;
	private String videopath;
	private MyVideoView mVideoView;
	private TextView txt_name, txt_current, txt_total, txt_state, txt_playnum,
			txt_kecheng, txt_pinglun, txt_shoucang, txt_price, txt_boldname,
			txt_goumai, txt_pinglunshu, txt_pinglunnum, txt_fabupinglun,
			txt_x1, txt_x2;
	private ImageView img_back, img_play, img_max, img_share, img_shoucang,
			img_goumai;
	private CustomImageView img_head;
	private RelativeLayout rl_back, rl_pinglun;
	/**
	 * True only while the player is in full-screen landscape. The back controls check it so that
	 * the first press leaves full screen and does not finish the activity.
	 */
	private boolean isMax = false;
	private SeekBar seekbar;
	private ScrollView sc;
	private LinearLayout ll_xiazai, ll_pay, ll_bottom, ll_shoucang,
			ll_fenxiang, ll_goumai, ll_x1, ll_x2, ll_pinglun;
	/**
	 * price and wallet_balance are strings from the detail reply and are parsed as doubles when a
	 * pay dialog opens. price stays null until the first detail reply, which the buy button
	 * checks. pay_channel keeps the last channel picked in any pay dialog and is null until one is
	 * picked.
	 */
	private String wallet_balance, price, pay_channel;
	/**
	 * Comes from the intent extra "state". The code treats "0" as free and "1" as members-only,
	 * and any other value skips both branches.
	 */
	private String state;
	/**
	 * Rebuilt on every tick of updateThread. Its pattern depends on whether the clip is longer
	 * than an hour.
	 */
	SimpleDateFormat dateFormat;
	Date durationDate, positionDate;
	VideoControllerView controller;
	VideoPayDialog videopayDialog;
	private String video_img;
	private PreferencesCookieStore preferencesCookieStore;
	DownloadFailDialog failed;
	DownloadSuccessDialog success;
	private ProgressDialog progressDialog;

	private DownloadManager downloadManager;
	/**
	 * 1 when the video is in the member's favorites. It is parsed from the detail reply and
	 * flipped locally the moment the favorite button is pressed, before the server answers.
	 */
	int is_favorite;
	private boolean hasCollected;
	private boolean ifUpdate;
	private Context mAppContext;
	/**
	 * These two mirror the latest detail reply. Their copies in shared preferences are what the
	 * part-list and download handlers actually read.
	 */
	String status_code;
	String pay_status;
	private A2_1_1_1_ShiPinPingLunAdapter adapter;
	private ArrayList<A2_1_1_PingLun> list;
	private ListViewForScrollView listview, listviewkecheng;
	private A2_1_1_ShiPinKeChengAdapter adapterkecheng;
	private ArrayList<A2_1_1_ShiPinDetail_classList> listkecheng;
	private EditText et;
	private String video_id;

	/**
	 * Receives the DataParser replies on the main thread, keyed by msg.what. Each case casts
	 * msg.obj to the type that its request produces, so a what value must stay paired with its
	 * request.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8229:
				// result of the payment request: a status text or a Ping++ charge
				String charge = (String) msg.obj;
				// Four fixed texts are matched before the reply is treated as a charge. The first
				// only closes the spinner, and the second also closes the pay dialog so the user
				// cannot pay twice while the purchase waits for review.
				if (charge.equals("\u4f59\u989d\u4e0d\u8db3")) {
					progressDialog.dismiss();
				} else if (charge.equals("\u7b49\u5f85\u5ba1\u6838")) {
					progressDialog.dismiss();
					videopayDialog.dismiss();
				} else if (charge.equals("\u652f\u4ed8\u5931\u8d25")) {
					// payment refused: show it, hand nothing to Ping++
					progressDialog.dismiss();
					Toast.makeText(mContext, charge, Toast.LENGTH_SHORT).show();
				} else if (charge.equals("\u652f\u4ed8\u6210\u529f")) {
					// On success the details are fetched again so that the 8197 case rewrites
					// pay_status and status_code and updates the play and buy controls.
					progressDialog.dismiss();
					Toast.makeText(mContext, "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT).show();
					videopayDialog.dismiss();
					Map<String, String> map = new HashMap<String, String>();
					map.put("video_id",
							getIntent().getStringExtra("video_id"));
					map.put("member_id", getSharedPreferenceValue("member_id"));
					String json = JsonUtils.toJson(map);
					DataParser.getVideos(mContext, 0,
							HttpUtils.getVideos(json), null, mHandler);

				} else {
					// Any other text is taken as a Ping++ charge. Request code 1 must match the
					// check in onActivityResult or the payment result is ignored.
					videopayDialog.dismiss();
					Intent intent = new Intent(
							A2_1_1_ShiPinDetailActivity.this,
							PaymentActivity.class);
					intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
					startActivityForResult(intent, 1);
				}

				break;

			case 8195:
				// comment list loaded
				progressDialog.dismiss();
				// Clearing and refilling keeps the same list instance the adapter was built with.
				// Assigning a new list would leave the adapter showing the old one.
				list.clear();
				ArrayList<A2_1_1_PingLun> pinglun = (ArrayList<A2_1_1_PingLun>) msg.obj;
				// arg1 carries the server's total, which can exceed the rows shown because only
				// page 1 of size 100 is requested. For example, a total of 130 shows 130 in the
				// label with 100 rows listed.
				int total = msg.arg1;
				txt_pinglunnum.setText("\u5171" + total + "\u6761\u8bc4\u8bba");
				list.addAll(pinglun);
				adapter.notifyDataSetChanged();
				// The listener is installed again on every reload. It reads list at click time, so
				// the position always indexes the current rows.
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent intent = new Intent();
						intent.putExtra("discuss_id", list
								.get(arg2).getDiscuss_id());
						intent.putExtra("video_id", video_id);
						intent.setClass(mContext,
								A2_1_1_1_ShiPinPingLunActivity.class);
						startActivity(intent);

					}
				});

				break;
			case 8199:
				String message2 = (String) msg.obj;
				Toast.makeText(mContext, message2, Toast.LENGTH_SHORT).show();
				break;

			case 8210:
				// comment posted: reload the comment list
				String message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				// Uses the same query as initListView: top-level comments (reply_id "0"), page 1,
				// 100 per page. The posted comment then shows up in the refreshed list.
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("video_id", video_id);
				map2.put("reply_id", "0");
				String json2 = JsonUtils.toJson(map2);

				Map<String, String> map3 = new HashMap<String, String>();
				map3.put("pagenumber", "1");
				map3.put("pagesize", "100");
				String json3 = JsonUtils.toJson(map3);
				DataParser.getDiscussList(mContext, 0,
						HttpUtils.getDiscussList(json2, json3), null, mHandler);
				break;
			case 8197:
				// video details loaded
				ArrayList<A2_1_1_ShiPinDetail> shipinDetailList = (ArrayList<A2_1_1_ShiPinDetail>) msg.obj;
				// Only the first entry is used. An empty reply list makes get(0) throw.
				A2_1_1_ShiPinDetail shipindetail = shipinDetailList.get(0);
				// The clip address is the server's courseware upload folder followed by the
				// video_url from the reply.
				path = "http://www.course-app.example/uploads/courseware/"
						+ shipindetail.getVideo_url();
				videopath = shipindetail.getVideo_url();
				name = shipindetail.getVideo_title();
				video_img = shipindetail.getVideo_img();
				is_free = shipindetail.getIs_free();
				// parseInt throws NumberFormatException unless the server sends digits here.
				is_favorite = Integer.parseInt(shipindetail.getIs_favorite());
				pay_status = shipindetail.getPay_status();
				status_code = shipindetail.getStatus_code();
				wallet_balance = shipindetail.getWallet_balance();
				// Stored so that the part, download and buy handlers, which read preferences at
				// click time, see this reply's status. onDestroy later blanks pay_status.
				putSharedPreferenceValue("pay_status", pay_status);
				putSharedPreferenceValue("status_code", status_code);

				// Same clear-and-refill pattern as the comment list, so adapterkecheng keeps its
				// list instance.
				listkecheng.clear();
				listkecheng.addAll(shipindetail.getCourseware_list());
				adapterkecheng.notifyDataSetChanged();

				// pay_status and status_code are compared as strings. A value outside the handled
				// ones leaves the controls as initData set them.
				if (pay_status.equals("1"))// paid
				{
					if (status_code.equals("1"))// purchase waiting for review
					{
						// Play stays disabled and the buy control is shown in its blue, disabled
						// state while the purchase is pending.
						new WaitForCheckDialog(mContext);
						img_play.setEnabled(false);
						ll_pay.setVisibility(View.GONE);
						ll_goumai.setEnabled(false);
						img_goumai
								.setImageResource(R.drawable.goumailanse);
						txt_goumai.setTextColor(mContext.getResources().getColor(R.color.title_background_blue));
					}

					else if (status_code.equals("2"))// purchase approved
					{
						img_play.setEnabled(true);
						ll_pay.setVisibility(View.GONE);
						
						ll_goumai.setEnabled(false);
						img_goumai
								.setImageResource(R.drawable.goumailanse);
						txt_goumai.setTextColor(mContext.getResources().getColor(R.color.title_background_blue));
					}

					else if (status_code.equals("3"))// purchase rejected
					{
						Toast.makeText(mContext, "\u60a8\u7684\u8d2d\u4e70\u5ba1\u6838\u88ab\u62d2\u7edd\uff0c\u8bf7\u54a8\u8be2\u5ba2\u670d\uff0c\u8d44\u91d1\u5c06\u9000\u56de\u60a8\u7684\u94b1\u5305",
								Toast.LENGTH_SHORT).show();
						img_play.setEnabled(false);
						ll_pay.setVisibility(View.VISIBLE);
						ll_goumai.setEnabled(true);
						img_goumai
								.setImageResource(R.drawable.goumaihuise);
						txt_goumai.setTextColor(mContext.getResources().getColor(R.color.text_gray));
					}

				} else if (pay_status.equals("0"))// not paid yet
				{
					// An unpaid video shows the price notice and keeps play disabled until a
					// purchase is approved.
					ll_pay.setVisibility(View.VISIBLE);
					img_play.setEnabled(false);
					ll_goumai.setEnabled(true);
					img_goumai
							.setImageResource(R.drawable.goumaihuise);
					txt_goumai.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				}

				// favorite state
				if (is_favorite == 1) {
					img_shoucang.setImageResource(R.drawable.shouchanglanse);
					txt_shoucang.setTextColor(mContext.getResources().getColor(
							R.color.title_background_blue));
				} else {
					img_shoucang.setImageResource(R.drawable.shouchanglhuise);
					txt_shoucang.setTextColor(mContext.getResources().getColor(
							R.color.text_gray));
				}
				txt_price.setText("\u672c\u7247\u4e3a\u4ed8\u8d39\u5185\u5bb9,\u4ef7\u683c\uffe5"
						+ shipindetail.getVideo_price() + ",\u4ed8\u8d39\u540e\u53ef\u89c2\u770b;");
				price = shipindetail.getVideo_price();
				txt_name.setText(shipindetail.getVideo_title());
				txt_boldname.setText(shipindetail.getVideo_title());
				// Counts under 10000 are shown as they are. Larger counts use integer division by
				// 10000 plus a suffix: for example, 25300 gives 25300 / 10000 = 2, so the label
				// shows 2 and the suffix.
				if (Integer.parseInt(shipindetail.getVideo_click()) < 10000)// play count
				{
					txt_playnum.setText(shipindetail.getVideo_click());
				} else {
					txt_playnum.setText(Integer.parseInt(shipindetail
							.getVideo_click())
							/ 10000 + "\u4e07");
				}

				// Set when the details arrive, so part clicks do nothing before then. The branch
				// taken depends on state and on the status read from preferences at click time.
				listviewkecheng
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, final int arg2, long arg3) {
								if (state.equals("0"))// free video: play the selected part
								{
									// The ticker is stopped and the current clip paused before the
									// path changes, so the seek bar does not read from a view that
									// is being reloaded.
									handler.removeCallbacks(updateThread);
									mVideoView.pause();
									img_play.setImageResource(R.drawable.shipin_play);
									// Setting isFirstPlay to true makes the following check always
									// pass, so the new part is loaded through playfunction before
									// start.
									isFirstPlay = true;
									path = "http://www.course-app.example/uploads/courseware/"
											+ listkecheng.get(arg2)
													.getCourseware_path();
									if (isFirstPlay) {
										progressDialog = ProgressDialog.show(
												mContext, "", "\u6b63\u5728\u52a0\u8f7d\u4e2d...");
										progressDialog.setCancelable(true);
										playfunction();
									}
									img_play.setImageResource(R.drawable.shipin_pause);
									mVideoView.start();
									handler.post(updateThread);
								} else if (state.equals("1")) {

									// Reads preferences, not the fields, so it sees the values
									// written by the latest detail reply.
									if (getSharedPreferenceValue("pay_status") != null) {
										if (getSharedPreferenceValue(
												"pay_status").equals("1")) {
											if (getSharedPreferenceValue(
													"status_code")
													.equals("1")) {
												new WaitForCheckDialog(mContext);
											}

											else if (getSharedPreferenceValue(
													"status_code")
													.equals("2"))// purchase approved
											{
												// Approved purchase: same switch-and-play sequence
												// as the free branch above.
												handler.removeCallbacks(updateThread);
												mVideoView.pause();
												isFirstPlay = true;
												path = "http://www.course-app.example/uploads/courseware/"
														+ listkecheng.get(arg2)
																.getCourseware_path();
												if (isFirstPlay) {
													progressDialog = ProgressDialog
															.show(mContext, "",
																	"\u6b63\u5728\u52a0\u8f7d\u4e2d...");
													progressDialog
															.setCancelable(true);

													playfunction();
												}
												img_play.setImageResource(R.drawable.shipin_pause);
												mVideoView.start();
												handler.post(updateThread);
											}

											else if (getSharedPreferenceValue(
													"status_code")
													.equals("3"))// purchase rejected
											{
												// A rejected purchase lets the user buy again
												// through the same pay dialog the buy button builds.
												videopayDialog = new VideoPayDialog(
														mContext);
												videopayDialog.txt_zongjine
														.setText(price);
												// The wallet row is hidden when the balance is below
												// the price. For example, a balance of 30.00 and a
												// price of 49.90 gives 30.0 < 49.9, so the row is
												// hidden. parseDouble throws if either string is
												// null or not a number.
												if (Double.parseDouble(wallet_balance) < Double
														.parseDouble(price)) {
													videopayDialog.rl_yue
															.setVisibility(View.GONE);
												} else {
													ToolsUtil.print("----",
															"\u89c6\u9891\u652f\u4ed8\u65f6\u7684\u4f59\u989d===" + price);
													videopayDialog.rl_yue
															.setVisibility(View.VISIBLE);
													videopayDialog.txt_yue
															.setText("\u4f59\u989d("
																	+ wallet_balance
																	+ ")");
													// Each channel row ticks its own check box, clears
													// the other three and records its channel code.
													videopayDialog.rl_yue
															.setOnClickListener(new View.OnClickListener() {

																@Override
																public void onClick(
																		View arg0) {
																	videopayDialog.chk_yue
																			.setChecked(true);
																	videopayDialog.chk_weixin
																			.setChecked(false);
																	videopayDialog.chk_zhifubao
																			.setChecked(false);
																	videopayDialog.chk_xianxia
																			.setChecked(false);
																	pay_channel = "1";
																}
															});

												}
												videopayDialog.rl_zhifubao
														.setOnClickListener(new View.OnClickListener() {

															@Override
															public void onClick(
																	View arg0) {
																videopayDialog.chk_yue
																		.setChecked(false);
																videopayDialog.chk_weixin
																		.setChecked(false);
																videopayDialog.chk_zhifubao
																		.setChecked(true);
																videopayDialog.chk_xianxia
																		.setChecked(false);
																pay_channel = "2";
															}
														});
												videopayDialog.rl_weixin
														.setOnClickListener(new View.OnClickListener() {

															@Override
															public void onClick(
																	View arg0) {
																videopayDialog.chk_yue
																		.setChecked(false);
																videopayDialog.chk_weixin
																		.setChecked(true);
																videopayDialog.chk_zhifubao
																		.setChecked(false);
																videopayDialog.chk_xianxia
																		.setChecked(false);
																pay_channel = "3";

															}
														});
												videopayDialog.rl_xianxia
														.setOnClickListener(new View.OnClickListener() {

															@Override
															public void onClick(
																	View arg0) {
																videopayDialog.chk_yue
																		.setChecked(false);
																videopayDialog.chk_weixin
																		.setChecked(false);
																videopayDialog.chk_zhifubao
																		.setChecked(false);
																videopayDialog.chk_xianxia
																		.setChecked(true);
																pay_channel = "4";

															}
														});

												// Confirm closes the dialog and then derives the
												// channel from the ticked box in the order alipay,
												// wechat, wallet, offline. If no box is ticked, the
												// previous pay_channel is kept.
												videopayDialog.txt_confirm
														.setOnClickListener(new View.OnClickListener() {

															@Override
															public void onClick(
																	View arg0) {
																videopayDialog
																		.dismiss();
																if (videopayDialog.chk_zhifubao
																		.isChecked()) {
																	pay_channel = "2";
																} else if (videopayDialog.chk_weixin
																		.isChecked()) {
																	pay_channel = "3";
																} else if (videopayDialog.chk_yue
																		.isChecked()) {
																	pay_channel = "1";
																} else if (videopayDialog.chk_xianxia
																		.isChecked()) {
																	pay_channel = "4";
																}
																// The record request carries price, video and member
																// ids, an empty wallet_password and the channel. Its
																// reply arrives as the 8229 case.
																if (null != pay_channel) {
																	progressDialog
																			.show();
																	Map<String, String> map = new HashMap<String, String>();
																	map.put(
																			"pay_total",
																			price);
																	map.put(
																			"video_id",
																			video_id);
																	map.put(
																			"wallet_password",
																			"");
																	map.put(
																			"pay_method",
																			pay_channel);
																	map.put(
																			"member_id",
																			getSharedPreferenceValue("member_id"));
																	String json = JsonUtils
																			.toJson(map);
																	DataParser
																			.getVideoRecord(
																					mContext,
																					0,
																					HttpUtils
																							.getVideoRecord(json),
																					null,
																					mHandler);
																} else {
																	Toast.makeText(
																			mContext,
																			"\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f",
																			Toast.LENGTH_SHORT)
																			.show();
																}

															}
														});

											}

										} else if (getSharedPreferenceValue(
												"pay_status").equals("0")) {
											// Unpaid member video: builds the same pay dialog as
											// the rejected case, with the same channel rows and
											// confirm flow.
											videopayDialog = new VideoPayDialog(
													mContext);
											videopayDialog.txt_zongjine
													.setText(price);
											if (Double
													.parseDouble(wallet_balance) < Double
													.parseDouble(price)) {
												videopayDialog.rl_yue
														.setVisibility(View.GONE);
											} else {
												ToolsUtil.print("----",
														"\u89c6\u9891\u652f\u4ed8\u65f6\u7684\u4f59\u989d===" + price);
												videopayDialog.rl_yue
														.setVisibility(View.VISIBLE);
												videopayDialog.txt_yue
														.setText("\u4f59\u989d("
																+ wallet_balance
																+ ")");
												videopayDialog.rl_yue
														.setOnClickListener(new View.OnClickListener() {

															@Override
															public void onClick(
																	View arg0) {
																videopayDialog.chk_yue
																		.setChecked(true);
																videopayDialog.chk_weixin
																		.setChecked(false);
																videopayDialog.chk_zhifubao
																		.setChecked(false);
																videopayDialog.chk_xianxia
																		.setChecked(false);
																pay_channel = "1";
															}
														});

											}
											videopayDialog.rl_zhifubao
													.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View arg0) {
															videopayDialog.chk_yue
																	.setChecked(false);
															videopayDialog.chk_weixin
																	.setChecked(false);
															videopayDialog.chk_zhifubao
																	.setChecked(true);
															videopayDialog.chk_xianxia
																	.setChecked(false);
															pay_channel = "2";
														}
													});
											videopayDialog.rl_weixin
													.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View arg0) {
															videopayDialog.chk_yue
																	.setChecked(false);
															videopayDialog.chk_weixin
																	.setChecked(true);
															videopayDialog.chk_zhifubao
																	.setChecked(false);
															videopayDialog.chk_xianxia
																	.setChecked(false);
															pay_channel = "3";

														}
													});
											videopayDialog.rl_xianxia
													.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View arg0) {
															videopayDialog.chk_yue
																	.setChecked(false);
															videopayDialog.chk_weixin
																	.setChecked(false);
															videopayDialog.chk_zhifubao
																	.setChecked(false);
															videopayDialog.chk_xianxia
																	.setChecked(true);
															pay_channel = "4";

														}
													});
											videopayDialog.txt_confirm
													.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View arg0) {
															videopayDialog
																	.dismiss();
															if (videopayDialog.chk_zhifubao
																	.isChecked()) {
																pay_channel = "2";
															} else if (videopayDialog.chk_weixin
																	.isChecked()) {
																pay_channel = "3";
															} else if (videopayDialog.chk_yue
																	.isChecked()) {
																pay_channel = "1";
															} else if (videopayDialog.chk_xianxia
																	.isChecked()) {
																pay_channel = "4";
															}
															if (null != pay_channel) {
																progressDialog
																		.show();
																Map<String, String> map = new HashMap<String, String>();
																map.put(
																		"pay_total",
																		price);
																map.put(
																		"video_id",
																		video_id);
																map.put(
																		"wallet_password",
																		"");
																map.put(
																		"pay_method",
																		pay_channel);
																map.put(
																		"member_id",
																		getSharedPreferenceValue("member_id"));
																String json = JsonUtils
																		.toJson(map);
																DataParser
																		.getVideoRecord(
																				mContext,
																				0,
																				HttpUtils
																						.getVideoRecord(json),
																				null,
																				mHandler);
															} else {
																Toast.makeText(
																		mContext,
																		"\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f",
																		Toast.LENGTH_SHORT)
																		.show();
															}
														}
													});
										}

									} else {
										// No stored pay_status: the same pay dialog again. An
										// empty string, as onDestroy leaves it, is not null, so it
										// reaches neither the paid nor the unpaid branch, and the
										// click does nothing until a detail reply rewrites it.
										videopayDialog = new VideoPayDialog(
												mContext);
										ToolsUtil
												.print("----",
														"\u89c6\u9891\u652f\u4ed8\u65f6\u7684\u4f59\u989d123===" + price);
										videopayDialog.txt_zongjine
												.setText(price);
										if (Double.parseDouble(wallet_balance) < Double
												.parseDouble(price)) {
											videopayDialog.rl_yue
													.setVisibility(View.GONE);
										} else {

											videopayDialog.rl_yue
													.setVisibility(View.VISIBLE);

											videopayDialog.txt_yue
													.setText("\u4f59\u989d("
															+ wallet_balance
															+ ")");
											videopayDialog.rl_yue
													.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View arg0) {
															videopayDialog.chk_yue
																	.setChecked(true);
															videopayDialog.chk_weixin
																	.setChecked(false);
															videopayDialog.chk_zhifubao
																	.setChecked(false);
															videopayDialog.chk_xianxia
																	.setChecked(false);
															pay_channel = "1";
														}
													});

										}
										videopayDialog.rl_zhifubao
												.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(
															View arg0) {
														videopayDialog.chk_yue
																.setChecked(false);
														videopayDialog.chk_weixin
																.setChecked(false);
														videopayDialog.chk_zhifubao
																.setChecked(true);
														videopayDialog.chk_xianxia
																.setChecked(false);
														pay_channel = "2";
													}
												});
										videopayDialog.rl_weixin
												.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(
															View arg0) {
														videopayDialog.chk_yue
																.setChecked(false);
														videopayDialog.chk_weixin
																.setChecked(true);
														videopayDialog.chk_zhifubao
																.setChecked(false);
														videopayDialog.chk_xianxia
																.setChecked(false);
														pay_channel = "3";

													}
												});
										videopayDialog.rl_xianxia
												.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(
															View arg0) {
														videopayDialog.chk_yue
																.setChecked(false);
														videopayDialog.chk_weixin
																.setChecked(false);
														videopayDialog.chk_zhifubao
																.setChecked(false);
														videopayDialog.chk_xianxia
																.setChecked(true);
														pay_channel = "4";

													}
												});
										videopayDialog.txt_confirm
												.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(
															View arg0) {
														videopayDialog
																.dismiss();
														if (videopayDialog.chk_zhifubao
																.isChecked()) {
															pay_channel = "2";
														} else if (videopayDialog.chk_weixin
																.isChecked()) {
															pay_channel = "3";
														} else if (videopayDialog.chk_yue
																.isChecked()) {
															pay_channel = "1";
														} else if (videopayDialog.chk_xianxia
																.isChecked()) {
															pay_channel = "4";
														}
														if (null != pay_channel) {
															progressDialog
																	.show();
															Map<String, String> map = new HashMap<String, String>();
															map.put(
																	"pay_total",
																	price);
															map.put(
																	"video_id",
																	video_id);
															map.put(
																	"wallet_password",
																	"");
															map.put(
																	"pay_method",
																	pay_channel);
															map.put(
																	"member_id",
																	getSharedPreferenceValue("member_id"));
															String json = JsonUtils
																	.toJson(map);
															DataParser
																	.getVideoRecord(
																			mContext,
																			0,
																			HttpUtils
																					.getVideoRecord(json),
																			null,
																			mHandler);
														} else {
															Toast.makeText(
																	mContext,
																	"\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f",
																	Toast.LENGTH_SHORT)
																	.show();
														}
													}
												});
									}

								}

							}
						});
				break;

			}
		}
	};

	// refreshes the playback time and seek bar
	Handler handler = new Handler();
	/**
	 * Refreshes the time labels and seek bar from MyVideoView and reposts itself every 100 ms
	 * until something calls removeCallbacks.
	 */
	Runnable updateThread = new Runnable() {

		@Override
		public void run() {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			if (seekbar != null) {
				seekbar.setMax(mVideoView.getDuration());
				// 3600000 ms is one hour. Shorter clips use mm:ss; longer ones use HH:mm:ss with
				// smaller text so the labels fit. For example, 5400000 ms shows as 01:30:00.
				if (mVideoView.getDuration() < 3600000) {
					dateFormat = new SimpleDateFormat("mm:ss");
				} else {
					dateFormat = new SimpleDateFormat("HH:mm:ss");
					txt_total.setTextSize(12);
					txt_current.setTextSize(12);
				}
				// GMT is needed because the millisecond counts are formatted as dates since the
				// epoch. In a UTC+8 zone, 45000 ms with an HH pattern would otherwise print
				// 08:00:45 instead of 00:00:45.
				dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				durationDate = new Date(Long.parseLong(String
						.valueOf(mVideoView.getDuration())));
				positionDate = new Date(Long.parseLong(String
						.valueOf(mVideoView.getCurrentPosition())));
				txt_total.setText(dateFormat.format(durationDate) + "");
				txt_current.setText(dateFormat.format(positionDate) + "");
				// Formatted strings are compared, so the end is detected to the second. For
				// example, a position of 125400 ms and a duration of 125900 ms both format as
				// 02:05 and show the play icon.
				if (dateFormat.format(durationDate).equals(
						dateFormat.format(positionDate)))// current position equal to total duration
				{
					img_play.setImageResource(R.drawable.shipin_play);
				}
			}
			// Progress and max are both in milliseconds, so the thumb position is position divided
			// by duration.
			seekbar.setProgress(mVideoView.getCurrentPosition());
			handler.postDelayed(updateThread, 100);

			// The listener is replaced on every tick. The pause branch of onClick removes this
			// runnable first, so the listener it installs is the one that stays while paused.
			seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					img_play.setImageResource(R.drawable.shipin_pause);
					ll_bottom.setBackgroundResource(R.color.none_color);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// Only user drags seek. Programmatic setProgress calls from this runnable also
					// reach this method with fromUser false.
					if (fromUser) {
						mVideoView.seekTo(progress);
						img_play.setImageResource(R.drawable.shipin_pause);
						ll_bottom.setBackgroundResource(R.color.none_color);
					}

				}
			});

		}
	};

	/**
	 * True means the next play press must go through playfunction to load path. The pause branch
	 * sets it false so that a later press only resumes.
	 */
	private boolean isFirstPlay = true;
	String str = null;

	/**
	 * Order matters: video_id must be read from the intent before initListView uses it in the
	 * comment request, and progressDialog must exist before initListView calls show on it.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.a2_1_1_activity_shipindetail);
		ViewUtils.inject(this);
		initShareData();
		state = getIntent().getStringExtra("state");
		video_id = getIntent().getStringExtra("video_id");
		mAppContext = this;
		downloadManager = DownloadService.getDownloadManager(mAppContext);
		// This ProgressDialog is reused. initListView shows it again, and the comment and payment
		// replies dismiss it.
		progressDialog = ProgressDialog.show(mContext, "", "\u6b63\u5728\u52a0\u8f7d...");
		progressDialog.setCancelable(true);
		try {
			Thread.sleep(1000);
			progressDialog.dismiss();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		initListView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();

	}

	/**
	 * Builds the comment list and its adapter once and requests page 1 of top-level comments. The
	 * list stays hidden until the comments tab is chosen.
	 */
	public void initListView() {
		listview = (ListViewForScrollView) findViewById(R.id.a2_1_1_activity_shipindetail_listview);
		list = new ArrayList<A2_1_1_PingLun>();
		adapter = new A2_1_1_1_ShiPinPingLunAdapter(mContext, list);
		listview.setAdapter(adapter);
		listview.setVisibility(View.GONE);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("video_id", video_id);
		map2.put("reply_id", "0");
		String json2 = JsonUtils.toJson(map2);

		Map<String, String> map3 = new HashMap<String, String>();
		map3.put("pagenumber", "1");
		map3.put("pagesize", "100");
		String json3 = JsonUtils.toJson(map3);
		progressDialog.show();
		DataParser.getDiscussList(mContext, 0,
				HttpUtils.getDiscussList(json2, json3), null, mHandler);
	}

	/**
	 * Looks up the views, sets the free or member controls from the stored status, creates the
	 * parts list and adapter, requests the details and registers the click targets. The stored
	 * status may be from an earlier reply; the 8197 case corrects it when the new reply arrives.
	 */
	public void initData() {
		txt_name = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txtname);
		txt_current = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txtcurrent);
		txt_total = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txttotal);
		img_back = (ImageView) findViewById(R.id.a2_1_1_activity_shipindetail_imgback);
		rl_back = (RelativeLayout) findViewById(R.id.a2_1_1_activity_shipindetail_rlback);
		img_share = (ImageView) findViewById(R.id.a2_1_1_activity_shipindetail_imgtitleshare);
		img_play = (ImageView) findViewById(R.id.a2_1_1_activity_shipindetail_imgplay);
		img_max = (ImageView) findViewById(R.id.a2_1_1_activity_shipindetail_imgmax);
		mVideoView = (MyVideoView) findViewById(R.id.surface_view);
		seekbar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
		sc = (ScrollView) findViewById(R.id.a2_1_1_activity_shipindetail_llother);
		ll_pay = (LinearLayout) findViewById(R.id.a2_1_1_activity_shipindetail_llpay);
		ll_bottom = (LinearLayout) findViewById(R.id.a2_1_1_activity_shipindetail_llbottom);
		txt_boldname = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txtboldname);
		txt_price = (TextView) findViewById(R.id.a2_1_1_shipindetail_txtprice);
		txt_playnum = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txtplaynum);
		txt_state = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txtstate);
		ll_shoucang = (LinearLayout) findViewById(R.id.a2_1_1_activity_shipindetail_llshoucang);
		txt_shoucang = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txtshoucang);
		img_shoucang = (ImageView) findViewById(R.id.a2_1_1_activity_shipindetail_imgshoucang);
		img_goumai = (ImageView) findViewById(R.id.a2_1_1_activity_shipindetail_imggoumai);
		txt_goumai = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txtgoumai);
		ll_fenxiang = (LinearLayout) findViewById(R.id.a2_1_1_activity_shipindetail_llfenxiang);
		ll_xiazai = (LinearLayout) findViewById(R.id.a2_1_1_activity_shipindetail_llxiazai);
		ll_goumai = (LinearLayout) findViewById(R.id.a2_1_1_activity_shipindetail_llgoumai);
		txt_kecheng = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txtkecheng);
		txt_pinglun = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txtpinglun);
		rl_pinglun = (RelativeLayout) findViewById(R.id.a2_1_1_activity_shipindetail_rlpinglun);
		ll_pinglun = (LinearLayout) findViewById(R.id.a2_1_1_activity_shipindetail_llpinglun);
		img_head = (CustomImageView) findViewById(R.id.a2_1_1_activity_shipindetail_imghead);
		et = (EditText) findViewById(R.id.a2_1_1_activity_shipindetail_et);
		txt_fabupinglun = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txtfabupinglun);
		txt_pinglunnum = (TextView) findViewById(R.id.a2_1_1_activity_shipindetail_txtpinglunnum);

		// The share icon is shown only in landscape, the full-screen layout.
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			img_share.setVisibility(View.VISIBLE);
		} else {
			img_share.setVisibility(View.GONE);
		}
		ToolsUtil.print("----", "state == " + state);
		// equals is called on state, so a missing "state" extra throws here.
		if (state.equals("0"))// free video
		{
			txt_state.setText("\u514d\u8d39");
			txt_state.setTextColor(getResources().getColor(R.color.blue));
			ll_pay.setVisibility(View.GONE);
			img_play.setEnabled(true);
			ll_goumai.setVisibility(View.GONE);
		} else if (state.equals("1"))// members-only video
		{
			ll_goumai.setVisibility(View.VISIBLE);
			txt_state.setText("\u4f1a\u5458");
			txt_state.setTextColor(getResources().getColor(R.color.orange));
			ToolsUtil.print("----",
					"pay_status == " + getSharedPreferenceValue("pay_status"));
			// An empty or missing stored status falls to the last else, which shows the price
			// notice with play disabled.
			if (!TextUtils.isEmpty(getSharedPreferenceValue("pay_status"))) {
				if (getSharedPreferenceValue("pay_status").equals("1"))// paid
				{
					if (getSharedPreferenceValue("status_code").equals("1"))// purchase waiting for review
					{
						ll_pay.setVisibility(View.GONE);
						img_play.setEnabled(false);
						ll_goumai.setEnabled(false);
					}

					else if (getSharedPreferenceValue("status_code")
							.equals("2"))// purchase approved
					{
						ll_pay.setVisibility(View.GONE);
						img_play.setEnabled(true);
						ll_goumai.setEnabled(false);
					}

					else if (getSharedPreferenceValue("status_code")
							.equals("3"))// purchase rejected
					{
						Toast.makeText(mContext, "\u60a8\u7684\u8d2d\u4e70\u5ba1\u6838\u88ab\u62d2\u7edd\uff0c\u8bf7\u54a8\u8be2\u5ba2\u670d\uff0c\u8d44\u91d1\u5c06\u9000\u56de\u60a8\u7684\u94b1\u5305",
								Toast.LENGTH_SHORT).show();
						ll_pay.setVisibility(View.VISIBLE);
						img_play.setEnabled(false);
						img_back.setEnabled(true);
						ll_goumai.setEnabled(true);
						// The back control and price notice are routed to onClick here;
						// setListener below registers them as well.
						img_back.setOnClickListener(this);
						ll_pay.setOnClickListener(this);
					}
				} else if (getSharedPreferenceValue("pay_status").equals("0"))// not paid yet
				{
					txt_state.setText("\u4f1a\u5458");
					txt_state.setTextColor(getResources().getColor(
							R.color.orange));
					ll_pay.setVisibility(View.VISIBLE);
					img_play.setEnabled(false);
					img_back.setEnabled(true);
					ll_goumai.setEnabled(true);
					img_back.setOnClickListener(this);
					ll_pay.setOnClickListener(this);
				}
			} else {
				txt_state.setText("\u4f1a\u5458");
				txt_state.setTextColor(getResources().getColor(
						R.color.orange));
				ll_pay.setVisibility(View.VISIBLE);
				img_play.setEnabled(false);
				img_back.setEnabled(true);

				img_back.setOnClickListener(this);
				ll_pay.setOnClickListener(this);
			}

		}

		// Tapping the video toggles the controller. Returning false leaves the touch unconsumed
		// for the view itself.
		controller = new VideoControllerView(this);
		mVideoView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				controller.toggleContollerView();
				return false;
			}
		});

		// The parts list and its adapter are recreated on each resume. The listener set in the
		// 8197 case indexes this new listkecheng.
		listviewkecheng = (ListViewForScrollView) findViewById(R.id.a2_1_1_activity_shipindetail_listviewkecheng);
		listkecheng = new ArrayList<A2_1_1_ShiPinDetail_classList>();
		adapterkecheng = new A2_1_1_ShiPinKeChengAdapter(mContext, listkecheng);
		listviewkecheng.setAdapter(adapterkecheng);
		Map<String, String> map = new HashMap<String, String>();
		map.put("video_id",
				getIntent().getStringExtra("video_id"));
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);
		// The reply is the 8197 case in mHandler, which fills the parts list and sets the pay,
		// play, favorite and price views.
		DataParser.getVideos(mContext, 0, HttpUtils.getVideos(json), null,
				mHandler);

		// These views send their clicks to onClick, which switches on their ids.
		setListener(img_back, img_play, img_max, ll_shoucang, ll_fenxiang,
				txt_fabupinglun, rl_back, ll_xiazai, ll_goumai, ll_pay,
				txt_kecheng, txt_pinglun);
	}

	/**
	 * Loads path into MyVideoView and closes the spinner from a background thread after a fixed
	 * second, whether or not the media is ready yet. Callers start playback right after this call.
	 */
	void playfunction() {
		// An empty path means no detail reply has arrived yet, so nothing is loaded and only a
		// toast is shown.
		if (path.equals("")) {
			Toast.makeText(
					this,
					"Please edit VideoViewDemo Activity, and set path"
							+ " variable to your media file URL/path",
					Toast.LENGTH_LONG).show();

		} else {
			ToolsUtil.print("----", "video path = " + path);
			mVideoView.setVideoPath(path);
			mVideoView.requestFocus();
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					progressDialog.dismiss();
				}
			}).start();

			mVideoView
					.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mediaPlayer) {
						}
					});

		}
	}

	/**
	 * One switch handles every registered view. Back, full screen, play, tabs, buy, download,
	 * favorite, share and posting a comment each read the fields set by the handlers above.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.a2_1_1_activity_shipindetail_rlback:
		case R.id.a2_1_1_activity_shipindetail_imgback:
			// In full screen, back restores portrait, the flags and the scroll content instead of
			// finishing.
			if (isMax) {
				// leave full screen instead of closing
				int mCurrentOrientation = getResources().getConfiguration().orientation;
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().setAttributes(attrs);
					sc.setVisibility(View.VISIBLE);
					img_share.setVisibility(View.GONE);
					isMax = false;
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					img_max.setImageResource(R.drawable.shipin_max);
				}
			} else {
				finish();
			}
			break;
		case R.id.a2_1_1_activity_shipindetail_imgtitleshare:
			if (isLoged()) {
				// Before sharing in full screen, the video is stretched to all four edges of its
				// RelativeLayout parent.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				mVideoView.setLayoutParams(layoutParams);
				showShare();
			} else {
				Intent intent = new Intent();
				intent.setClass(mContext, E3_LoginActivity.class);
				startActivity(intent);

			}

			break;
		case R.id.a2_1_1_activity_shipindetail_imgplay:
			// Pausing stops the ticker and installs a seek listener whose drag end restarts both
			// the ticker and playback, so seeking while paused resumes play.
			if (mVideoView.isPlaying()) {
				mVideoView.pause();
				isFirstPlay = false;
				handler.removeCallbacks(updateThread);
				img_play.setImageResource(R.drawable.shipin_play);

				seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						img_play.setImageResource(R.drawable.shipin_pause);
						handler.post(updateThread);
						mVideoView.start();

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (fromUser) {
							mVideoView.seekTo(progress);
							img_play.setImageResource(R.drawable.shipin_pause);
						}
					}
				});
			} else {
				// Only the first press, or one after a part switch, loads the path; other presses
				// resume the loaded clip.
				if (isFirstPlay) {
					progressDialog = ProgressDialog.show(mContext, "",
							"\u6b63\u5728\u52a0\u8f7d\u4e2d...");
					progressDialog.setCancelable(true);

					playfunction();
				}
				mVideoView.start();
				handler.post(updateThread);
				img_play.setImageResource(R.drawable.shipin_pause);

			}
			break;
		case R.id.a2_1_1_activity_shipindetail_imgmax: {
			// toggle between portrait and full screen landscape
			int mCurrentOrientation = getResources().getConfiguration().orientation;
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			// mCurrentOrientation is read once before either branch, so the requested rotation in
			// the first branch does not let the second branch undo it in the same click.
			if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				getWindow().setAttributes(attrs);
				sc.setVisibility(View.GONE);
				img_share.setVisibility(View.VISIBLE);
				isMax = true;
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				img_max.setImageResource(R.drawable.shipin_zuixiaohua);
				// The share icon becomes clickable only after full screen has been entered through
				// this branch.
				img_share.setOnClickListener(this);
			}
			if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setAttributes(attrs);
				sc.setVisibility(View.VISIBLE);
				img_share.setVisibility(View.GONE);
				isMax = false;
				getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				img_max.setImageResource(R.drawable.shipin_max);
			}
			break;
		}
		case R.id.a2_1_1_activity_shipindetail_llpay:
			// the price notice opens the payment screen (Alipay or WeChat)
			startActivity(new Intent(mContext, A2_1_1_1_ShiPinZhiFuActivity.class)
					.putExtra("price", price).putExtra("video_id", video_id));
			break;
		case R.id.a2_1_1_activity_shipindetail_llgoumai:
			// pay channels: "1" wallet, "2" alipay, "3" wechat, "4" offline
			if (price == null) {// the video details have not come yet
				break;
			}
			videopayDialog = new VideoPayDialog(mContext);
			videopayDialog.txt_zongjine.setText(price);
			// Same wallet check as in the part-click dialogs: the wallet row is hidden when the
			// balance is below the price.
			if (Double.parseDouble(wallet_balance) < Double.parseDouble(price)) {
				videopayDialog.rl_yue.setVisibility(View.GONE);
			} else {
				videopayDialog.rl_yue.setVisibility(View.VISIBLE);
				videopayDialog.txt_yue.setText("\u4f59\u989d(" + wallet_balance + ")");
				videopayDialog.rl_yue.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						videopayDialog.chk_yue.setChecked(true);
						videopayDialog.chk_weixin.setChecked(false);
						videopayDialog.chk_zhifubao.setChecked(false);
						videopayDialog.chk_xianxia.setChecked(false);
						pay_channel = "1";
					}
				});

			}
			videopayDialog.rl_zhifubao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					videopayDialog.chk_yue.setChecked(false);
					videopayDialog.chk_weixin.setChecked(false);
					videopayDialog.chk_zhifubao.setChecked(true);
					videopayDialog.chk_xianxia.setChecked(false);
					pay_channel = "2";
				}
			});
			videopayDialog.rl_weixin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					videopayDialog.chk_yue.setChecked(false);
					videopayDialog.chk_weixin.setChecked(true);
					videopayDialog.chk_zhifubao.setChecked(false);
					videopayDialog.chk_xianxia.setChecked(false);
					pay_channel = "3";

				}
			});
			videopayDialog.rl_xianxia.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					videopayDialog.chk_yue.setChecked(false);
					videopayDialog.chk_weixin.setChecked(false);
					videopayDialog.chk_zhifubao.setChecked(false);
					videopayDialog.chk_xianxia.setChecked(true);
					pay_channel = "4";

				}
			});

			// Same confirm flow as the part-click dialogs; the reply comes back as the 8229 case.
			videopayDialog.txt_confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					videopayDialog.dismiss();
					if (videopayDialog.chk_zhifubao.isChecked()) {
						pay_channel = "2";
					} else if (videopayDialog.chk_weixin.isChecked()) {
						pay_channel = "3";
					} else if (videopayDialog.chk_yue.isChecked()) {
						pay_channel = "1";
					} else if (videopayDialog.chk_xianxia.isChecked()) {
						pay_channel = "4";
					}
					if (null != pay_channel) {
						progressDialog.show();
						Map<String, String> map = new HashMap<String, String>();
						map.put("pay_total", price);
						map.put("video_id", video_id);
						map.put("wallet_password", "");
						map.put("pay_method", pay_channel);
						map.put("member_id", getSharedPreferenceValue("member_id"));
						String json = JsonUtils.toJson(map);
						DataParser.getVideoRecord(mContext, 0,
								HttpUtils.getVideoRecord(json), null, mHandler);
					} else {
						Toast.makeText(mContext, "\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f",
								Toast.LENGTH_SHORT).show();
					}
				}
			});

			break;

		case R.id.a2_1_1_activity_shipindetail_llxiazai:
			// Free videos always open the download list. Member videos open it only after an
			// approved purchase, and the other statuses show a review-pending or failure dialog.
			if (state.equals("0"))// free video
			{
				Intent intent1 = new Intent();
				intent1.putExtra("video_id", video_id);
				intent1.putExtra("state", state);
				intent1.setClass(mContext, A2_1_1_1_DownloadListActivity.class);
				startActivity(intent1);
			} else if (state.equals("1")) {

				// A stored empty string passes this null check but matches neither "1" nor "0", so
				// nothing opens.
				if (getSharedPreferenceValue("pay_status") != null) {
					if (getSharedPreferenceValue("pay_status").equals("1")) {
						if (getSharedPreferenceValue("status_code").equals("1")) {
							new WaitForCheckDialog(mContext);

						}

						else if (getSharedPreferenceValue("status_code").equals(
								"2"))// purchase approved
						{
							Intent intent1 = new Intent();
							intent1.putExtra("video_id", video_id);
							intent1.putExtra("state", state);
							intent1.setClass(mContext, A2_1_1_1_DownloadListActivity.class);
							startActivity(intent1);
						}

						else if (getSharedPreferenceValue("status_code").equals(
								"3"))// purchase rejected
						{
							failed = new DownloadFailDialog(mContext);

						}

					} else if (getSharedPreferenceValue("pay_status").equals(
							"0")) {

						failed = new DownloadFailDialog(mContext);
					}
				} else {

					failed = new DownloadFailDialog(mContext);
				}

			}

			break;
		case R.id.a2_1_1_activity_shipindetail_llshoucang:
			if (isLoged()) {
				// The same request is sent for adding and removing. The icon and is_favorite
				// change before the server answers, so a failed request leaves the local state
				// flipped.
				if (is_favorite == 1) {
					is_favorite = 0;
					img_shoucang.setImageResource(R.drawable.shouchanglhuise);
					txt_shoucang.setTextColor(mContext.getResources().getColor(
							R.color.text_gray));
					Map<String, String> map = new HashMap<String, String>();
					map.put("member_id", getSharedPreferenceValue("member_id"));
					map.put("video_id", video_id);
					String json = JsonUtils.toJson(map);
					DataParser.addOrDeleteShiPinFavorite(mContext, 0,
							HttpUtils.addOrDeleteShiPinFavorite(json), null,
							mHandler);
				} else {
					is_favorite = 1;
					img_shoucang.setImageResource(R.drawable.shouchanglanse);
					txt_shoucang.setTextColor(mContext.getResources().getColor(
							R.color.shoucang_selected));
					Map<String, String> map = new HashMap<String, String>();
					map.put("member_id", getSharedPreferenceValue("member_id"));
					map.put("video_id", video_id);
					String json = JsonUtils.toJson(map);
					DataParser.addOrDeleteShiPinFavorite(mContext, 0,
							HttpUtils.addOrDeleteShiPinFavorite(json), null,
							mHandler);
				}
			} else {
				Toast.makeText(mContext, "\u60a8\u8fd8\u672a\u767b\u5f55\uff0c\u8bf7\u60a8\u5148\u767b\u5f55",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(mContext, E3_LoginActivity.class);
				startActivity(intent);
			}

			break;

		case R.id.a2_1_1_activity_shipindetail_llfenxiang:
			if (isLoged()) {
				showShare();
			} else {
				Intent intent = new Intent();
				intent.setClass(mContext, E3_LoginActivity.class);
				startActivity(intent);
			}
			break;
		// The two tabs swap visibility: parts list alone, or the comment list with its count
		// header and input row.
		case R.id.a2_1_1_activity_shipindetail_txtkecheng:
			txt_kecheng.setTextColor(getResources().getColor(
					R.color.title_background_blue));
			txt_pinglun.setTextColor(getResources().getColor(R.color.black));
			rl_pinglun.setVisibility(View.GONE);
			ll_pinglun.setVisibility(View.GONE);
			listviewkecheng.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
			break;
		case R.id.a2_1_1_activity_shipindetail_txtpinglun:
			txt_pinglun.setTextColor(getResources().getColor(
					R.color.title_background_blue));
			txt_kecheng.setTextColor(getResources().getColor(R.color.black));
			rl_pinglun.setVisibility(View.VISIBLE);
			ll_pinglun.setVisibility(View.VISIBLE);
			listview.setVisibility(View.VISIBLE);
			listviewkecheng.setVisibility(View.GONE);

			break;
		case R.id.a2_1_1_activity_shipindetail_txtfabupinglun:
			if (isLoged()) {
				// The text is URL-encoded as UTF-8 before it goes into the JSON. UTF-8 is always
				// available in Java, so the catch does not run in practice and encoded is set.
				String encoded = null;
				try {
					encoded = URLEncoder.encode(et.getText().toString(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("video_id", video_id);
				map.put("reply_id", "0");
				map.put("discuss_content", encoded);
				String json = JsonUtils.toJson(map);
				progressDialog.show();
				DataParser.FaBuShiPinPingLun(mContext, 0,
						HttpUtils.FaBuShiPinPingLun(json), null, mHandler);
				// The input is cleared right after sending; the 8210 reply later reloads the
				// comment list.
				et.setText("");
			} else {
				Intent intent = new Intent(mContext, E3_LoginActivity.class);
				startActivity(intent);

			}

			break;

		default:
			break;
		}
	}

	/**
	 * Opens the ShareSDK one-key share sheet. The title, text and site links all carry the
	 * member_id from preferences, so a logged-out member would get an empty id, which is why
	 * callers check isLoged first.
	 */
	private void showShare() {
		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setTitle(getString(R.string.share));
		oks.setImageUrl("http://www.course-app.example/themes/default/images/ic_launcher.png");
		oks.setTitleUrl("http://www.course-app.example/index.php?r=api/web/spread&member_id=" + getSharedPreferenceValue("member_id") + "&client=android");
		oks.setText("\u5feb\u6765\u4e0b\u8f7d\u793a\u4f8b\u5b66\u5802");
		oks.setUrl("http://www.course-app.example/index.php?r=api/web/spread&member_id=" + getSharedPreferenceValue("member_id") + "&client=android");
		oks.setComment("\u5feb\u6765\u4e0b\u8f7d\u793a\u4f8b\u5b66\u5802");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://www.course-app.example/index.php?r=api/web/spread&member_id=" + getSharedPreferenceValue("member_id") + "&client=android");
		oks.show(this);

	}

	private void downloadVideo() {

		success = new DownloadSuccessDialog(mContext);
		new Thread(dismissSuccessRunnable).start();
		String fileName = name + ".mp4";
		String target = "/sdcard/zsjy/" + fileName;

		try {
			downloadManager.addNewDownload(path, name + "/" + video_id + ","
					+ video_img + " " + state, target, true,
					false,
					null);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
			Toast.makeText(mContext, "\u521d\u59cb\u5316\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
		}

	}

	Runnable dismissSuccessRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				Thread.sleep(2000);
				success.dismiss();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * A member counts as logged in when a non-empty member_id is stored.
	 */
	public boolean isLoged() {
		return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
	}
	UMImage image;

	/**
	 * Builds the launcher-icon share image and sets three Umeng Config and Log flags to false
	 * before any share runs.
	 */
	public void initShareData() {
		image = new UMImage(this,BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher));
		Config.IsToastTip = false;
		Log.LOG = false;
		Config.OpenEditor = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwarded first so the Umeng share flow also gets its activity results, whatever the
		// request code.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// result of the Ping++ payment screen
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				progressDialog.dismiss();
				// pay_result is matched against four values. Only success refetches the details so
				// the 8197 case can update the status; the others just show a toast.
				String result = data.getExtras().getString("pay_result");
				data.getExtras().getString("error_msg");
				data.getExtras().getString("extra_msg");
				if (result.equals("success")) {
					Toast.makeText(mContext, "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT).show();
					Map<String, String> map = new HashMap<String, String>();
					map.put("video_id",
							getIntent().getStringExtra("video_id"));
					map.put("member_id", getSharedPreferenceValue("member_id"));
					String json = JsonUtils.toJson(map);
					DataParser.getVideos(mContext, 0, HttpUtils.getVideos(json),
							null, mHandler);

				} else if (result.equals("fail")) {
					Toast.makeText(mContext, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
				} else if (result.equals("cancel")) {
					Toast.makeText(mContext, "\u53d6\u6d88\u652f\u4ed8", Toast.LENGTH_SHORT).show();

				} else if (result.equals("invalid")) {
					Toast.makeText(mContext, "\u6ca1\u6709\u76f8\u5173\u5ba2\u6237\u7aef", Toast.LENGTH_SHORT)
							.show();
				}

			}
		}
	}

	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(A2_1_1_ShiPinDetailActivity.this, platform + " \u5206\u4eab\u6210\u529f\u5566",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(A2_1_1_ShiPinDetailActivity.this, platform + " \u5206\u4eab\u5931\u8d25\u5566",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(A2_1_1_ShiPinDetailActivity.this, platform + " \u5206\u4eab\u53d6\u6d88\u4e86",
					Toast.LENGTH_SHORT).show();
		}
	};

	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

			new ShareAction(A2_1_1_ShiPinDetailActivity.this).setPlatform(share_media)
					.setCallback(umShareListener).withText("\u793a\u4f8b\u5b66\u5802")
					.withTargetUrl("http://fir.im/1s29")
					.withTitle("\u5206\u4eab")
					.share();
		}
	};

	private UMShareListener testmulListener = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(A2_1_1_ShiPinDetailActivity.this, platform + " \u5206\u4eab\u6210\u529f\u5566",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(A2_1_1_ShiPinDetailActivity.this, platform + " \u5206\u4eab\u5931\u8d25\u5566",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(A2_1_1_ShiPinDetailActivity.this, platform + " \u5206\u4eab\u53d6\u6d88\u4e86",
					Toast.LENGTH_SHORT).show();

		}

	};

	/**
	 * Blanks the stored pay_status so the next opening shows the price notice until its own detail
	 * reply arrives. It then cancels DataParser requests for this context and stops the ticker so
	 * it does not run after the views are gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		putSharedPreferenceValue("pay_status", "");

		DataParser.cancel(mContext);
		handler.removeCallbacks(updateThread);

	}

	public static String is_free;

	/**
	 * Joins the title with each non-null, non-empty message on its own line. For example, title
	 * "A", msg1 "", msg2 "B" gives "A\nB". The result is shown in a dialog with a single OK
	 * button.
	 */
	public void showMsg(String title, String msg1, String msg2) {
		String str = title;
		if (null != msg1 && msg1.length() != 0) {
			str += "\n" + msg1;
		}
		if (null != msg2 && msg2.length() != 0) {
			str += "\n" + msg2;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setTitle("\u63d0\u793a");
		builder.setPositiveButton("OK", null);
		builder.create().show();
	}

}
