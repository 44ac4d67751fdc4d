/*
 * Drives the home tab: it inflates the layout, sends requests for carousel images, home products,
 * home videos and, when a member id is stored, member details, then renders whatever comes back
 * through one Handler. Every request is handed mHandler, and handleMessage switches on msg.what to
 * fill the carousel, append to the lists behind the two grid adapters, keep the member record or
 * open the credit page. Shared preferences carry login state (member_id), the chosen city and the
 * username between calls. onResume depends on onCreateView having run, because every init method
 * looks up views in the inflated root, and onPause, onStop and onDestroy cancel the pending
 * requests.
 */
package com.ixvafen.zhongshuojiaoyu.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duiba.credits.CreditActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.ixvafen.zhongshuojiaoyu.A10_0_FenLeiActivity;
import com.ixvafen.zhongshuojiaoyu.A11_KeChengBaoMingActivity;
import com.ixvafen.zhongshuojiaoyu.A1_1_SouSuoActivity;
import com.ixvafen.zhongshuojiaoyu.A2_1_1_ShiPinDetailActivity;
import com.ixvafen.zhongshuojiaoyu.A2_1_ShiPinTuWenActivity;
import com.ixvafen.zhongshuojiaoyu.A4_WenXiuLianMengActivity;
import com.ixvafen.zhongshuojiaoyu.A5_MingShiMingDianActivity;
import com.ixvafen.zhongshuojiaoyu.A6_ZahoPinActivity;
import com.ixvafen.zhongshuojiaoyu.A8_ShuoShuoActivity;
import com.ixvafen.zhongshuojiaoyu.A9_ShangMengActivity;
import com.ixvafen.zhongshuojiaoyu.C1_1_ShangPinDetailActivity;
import com.ixvafen.zhongshuojiaoyu.E3_LoginActivity;
import com.ixvafen.zhongshuojiaoyu.MainActivity;
import com.ixvafen.zhongshuojiaoyu.MapActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.adapters.A1_1_ShouYeShangPinAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.A1_1_ShouYeShiPinAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.GridViewForListView;
import com.ixvafen.zhongshuojiaoyu.custome.ImageCycleView;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShiPin;
import com.ixvafen.zhongshuojiaoyu.entity.HuiYuanXiangQing;
import com.ixvafen.zhongshuojiaoyu.entity.LunBoTu;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页
 */
public class A1_ShouYeFragment extends BaseFragment implements View.OnClickListener {
	// 搜索
	private TextView et_sousuo;
	/**
	 * Shows the stored city name, or 临沂 when none is stored; tapping it opens the city picker.
	 */
	private TextView txt_city;
	// GridView 商品
	private GridView gv_shangpin;
	// GridView 视频
	private GridViewForListView gv_shipin;
	// 轮播图
	private ImageCycleView mAdView;
	/**
	 * Entry to the credit page: a logged-in tap first requests a login URL for it, otherwise the
	 * login screen opens.
	 */
	private ImageView img_qiandao;
	// 图片广告链接
	private ArrayList<String> mImageUrl = null;
	// 图片标题
	private ArrayList<String> mImageTitle = null;
	/**
	 * Passed unchanged to ImageCycleView.setImageResources together with the image URLs.
	 */
	public int stype = 0;
	/**
	 * Root of the inflated layout; the init methods and the handler all look up views through it,
	 * so they need onCreateView to have run first.
	 */
	View view = null;
	/**
	 * Container of the navigation entries that initDaoHangLan looks up.
	 */
	View viewDaoHang = null;
	// 导航栏各入口
	private LinearLayout ll_shangxueyuan, ll_shangcheng, ll_wenxiulianmeng,
			ll_mingshihui, ll_zhaopin, ll_meiyepindao, ll_shuoshuo,
			ll_shangmeng, ll_kaitonghuiyuan, ll_kechengbaoming,
			ll_chakansuoyou;
	/**
	 * Application context taken in onCreateView; intentJump builds every intent against it.
	 */
	private Context mContext;
	// 搜索
	private RelativeLayout searchLayout, searchBoxLayout;
	private A1_1_ShouYeShangPinAdapter shangpinAdapter;
	private A1_1_ShouYeShiPinAdapter shipinAdapter;
	private ArrayList<A1_1_ShouYeShangPin> shangpinList;
	private ArrayList<A1_1_ShouYeShiPin> shipinList;
	private PullToRefreshScrollView sc;
	private ProgressDialog progressDialog;
	/**
	 * Fallback city id sent with the product request when preferences hold no city_id.
	 */
	private String city_id = "183";
	private String video_type = "0";
	RequestParams params;
	String lat;
	String lng;
	/**
	 * First member record from the member-details response; it stays null until one arrives, and
	 * while null the ll_shangmeng entry does nothing for a logged-in user.
	 */
	HuiYuanXiangQing xiangqing;
	/**
	 * Created with no Looper argument, so messages are handled on the thread that builds the
	 * fragment, normally the main thread; each case casts msg.obj to the list or string its sender
	 * must post, and a different type throws ClassCastException.
	 */
	@SuppressWarnings("rawtypes")
	private Handler mHandler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1: {// 轮播图
				ArrayList<LunBoTu> list = (ArrayList<LunBoTu>) msg.obj;

				// An empty slide list still yields one default image so the carousel never gets an
				// empty URL list; for example three slides, one with an empty image name, give two
				// upload URLs plus the default picture in that slide's place.
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						if (TextUtils.isEmpty(list.get(i).getSlide_img())) {
							mImageUrl
									.add("http://www.app.example//themes/default/images/wo_defaulthead.png");
						} else {
							mImageUrl
									.add("http://www.app.example/uploads/slide/"
											+ list.get(i).getSlide_img());
						}
					}
				} else {
					mImageUrl.add("http://www.app.example//themes/default/images/wo_defaulthead.png");
				}
				// mImageUrl was reset by initLunBoTu, so after each resume the carousel shows only
				// this response's images; mImageTitle is passed but stays empty.
				mAdView = (ImageCycleView) view.findViewById(R.id.ad_view);

				mAdView.setImageResources(mImageUrl, mImageTitle,
						mAdCycleViewListener, stype);
				break;
			}
			case 8193: {// 首页商品
				ArrayList<A1_1_ShouYeShangPin> listshangpin = (ArrayList<A1_1_ShouYeShangPin>) msg.obj;
				// Appends to the list the adapter was built over; initGridView replaces both list
				// and adapter on every resume, so items from an earlier load do not pile up.
				shangpinList.addAll(listshangpin);
				ToolsUtil.print("----", "首页商品：" + shangpinList.size());
				shangpinAdapter.notifyDataSetChanged();
				// The listener indexes shangpinList by the clicked position, which lines up with
				// the grid because the adapter shows that same list.
				gv_shangpin
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								Intent itsp = new Intent();
								itsp.putExtra("production_id", shangpinList.get(
										arg2).getProduction_id());
								intentJump(itsp,
										C1_1_ShangPinDetailActivity.class);
							}
						});
				break;
			}
			case 8194: {// 首页视频
				ArrayList<A1_1_ShouYeShiPin> listshipin = (ArrayList<A1_1_ShouYeShiPin>) msg.obj;
				shipinList.addAll(listshipin);
				shipinAdapter.notifyDataSetChanged();
				gv_shipin
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								// 判断是否已登录
								Intent itshipin = new Intent();
								// Login is checked at click time, so a member who logs in later
								// can open videos without a reload; is_free travels as the state
								// extra.
								if (isLoged()) {
									itshipin.putExtra("video_id", shipinList.get(
											arg2).getVideo_id());
									itshipin.putExtra("state", shipinList.get(
											arg2).getIs_free());
									intentJump(itshipin,
											A2_1_1_ShiPinDetailActivity.class);
								} else {
									itshipin.setClass(getActivity().getApplicationContext(),
											E3_LoginActivity.class);
									startActivity(itshipin);
								}
							}
						});
				break;
			}
			case 20480: {// 会员详情

				ArrayList<HuiYuanXiangQing> list3 = (ArrayList<HuiYuanXiangQing>) msg.obj;
				// An empty list leaves any earlier record in xiangqing in place.
				if (list3.size() > 0) {
					xiangqing = list3.get(0);

				}

				break;
			}
			case 20528: {// 兑吧登录地址

				String loginUrl = (String) msg.obj;
				ToolsUtil.print("----", "duiba  url  ============== " + loginUrl);

				// Opens the credit page at the URL the server returned, with fixed navigation and
				// title colours.
				Intent intent = new Intent().setClass(getActivity()
						.getApplicationContext(), CreditActivity.class);
				intent.putExtra("navColor", "#99cdff");
				intent.putExtra("titleColor", "#ffffff");
				intent.putExtra("url", loginUrl);
				startActivity(intent);
				break;
			}
			default:
				break;
			}
		}
	};
	/**
	 * Carousel taps have no effect.
	 */
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		@Override
		public void onImageClick(int position, View imageView) {

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates and wires the search, city, credit and view-all controls; loading waits
		// for onResume.
		view = inflater.inflate(R.layout.a1_fragment_shouye, container, false);
		viewDaoHang = view.findViewById(R.id.daohanglan);
		mContext = getActivity().getApplicationContext();
		// 搜索框
		searchLayout = (RelativeLayout) view
				.findViewById(R.id.a1_fragment_shouye_sousuo);
		searchBoxLayout = (RelativeLayout) view
				.findViewById(R.id.rl_sousuokuang);
		// 切换城市
		txt_city = (TextView) view.findViewById(R.id.tv_cityname);
		et_sousuo = (TextView) view.findViewById(R.id.et_sousuo);
		img_qiandao = (ImageView) view.findViewById(R.id.iv_erwei);
		ll_chakansuoyou = (LinearLayout) view
				.findViewById(R.id.shouye_ll_chakansuoyou);
		setListener(txt_city, img_qiandao, et_sousuo,ll_chakansuoyou, searchLayout,
				searchBoxLayout);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 选城市页（tag "1"，与商城同一个城市）选的城市记为首页的城市
		if (!DataConstants.C1_CITY.equals("null")) {
			putSharedPreferenceValue("city_name", DataConstants.C1_CITY);
			putSharedPreferenceValue("city_id", DataConstants.C1_CITY_ID);
		}
		// The timer thread in initGridView closes this dialog about one second later whether or
		// not data has arrived; setCancelable lets the user dismiss it sooner.
		progressDialog = ProgressDialog.show(getActivity(), "", "正在加载...");
		progressDialog.setCancelable(true);
		// Each call repeats all of its requests, so every resume reloads the whole page.
		initLunBoTu();
		initDaoHangLan();
		initGridView();
		if(getSharedPreferenceValue("city_name").equals(""))
		{
			txt_city.setText("临沂");
		}else{
			txt_city.setText(getSharedPreferenceValue("city_name"));
		}
		// 已登录时获取会员详情
		if( !getSharedPreferenceValue("member_id").equals("") ){
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", getSharedPreferenceValue("member_id"));
			String json=JsonUtils.toJson(map);
			DataParser.getMembers(getActivity().getApplicationContext(), 0,
					HttpUtils.getMembers(json), null, mHandler);
		}

	}

	// 导航栏
	public void initDaoHangLan() {
		// Looks up the same views again on every call and registers them for clicks; their ids are
		// the ones onClick switches on.
		ll_shangxueyuan = (LinearLayout) viewDaoHang
				.findViewById(R.id.ll_shangxueyuan);
		ll_shangcheng = (LinearLayout) viewDaoHang
				.findViewById(R.id.ll_shangcheng);
		ll_wenxiulianmeng = (LinearLayout) viewDaoHang
				.findViewById(R.id.ll_wenxiulianmeng);
		ll_mingshihui = (LinearLayout) viewDaoHang
				.findViewById(R.id.ll_mingshihui);
		ll_zhaopin = (LinearLayout) viewDaoHang.findViewById(R.id.ll_zhaopin);
		ll_meiyepindao = (LinearLayout) viewDaoHang
				.findViewById(R.id.ll_meiyepindao);
		ll_shuoshuo = (LinearLayout) viewDaoHang.findViewById(R.id.ll_shuoshuo);
		ll_shangmeng = (LinearLayout) viewDaoHang
				.findViewById(R.id.ll_shangmeng);
		ll_kaitonghuiyuan = (LinearLayout) viewDaoHang
				.findViewById(R.id.ll_kaitonghuiyuan);
		ll_kechengbaoming = (LinearLayout) viewDaoHang
				.findViewById(R.id.ll_kechengbaoming);
		setListener(ll_shangxueyuan, ll_shangcheng, ll_wenxiulianmeng,
				ll_mingshihui, ll_zhaopin, ll_meiyepindao, ll_shuoshuo,
				ll_shangmeng, ll_kaitonghuiyuan, ll_kechengbaoming);
	}

	public void initGridView() {
		gv_shangpin = (GridView) view
				.findViewById(R.id.shouye_gridview_shangpin);
		gv_shipin = (GridViewForListView) view
				.findViewById(R.id.shouye_gridview_shipin);
		shangpinList = new ArrayList<A1_1_ShouYeShangPin>();
		shipinList = new ArrayList<A1_1_ShouYeShiPin>();
		Map<String, String> map2 = new HashMap<String, String>();
		// A stored city wins; with none stored the fallback field is sent. is_sell is always 1.
		if(!getSharedPreferenceValue("city_id").equals("")){
			map2.put("city_id", getSharedPreferenceValue("city_id"));
		}else{
			map2.put("city_id", city_id+"");
		}
		
		map2.put("is_sell", "1");
		String jsonsp = JsonUtils.toJson(map2);
		// Both requests go out before the adapters are attached; the handler appends whatever
		// arrives to the new lists created just above.
		DataParser.getShouYeCategories1(getActivity().getApplicationContext(),
				0,
				HttpUtils.getZyRecommendation(jsonsp), null, mHandler);
		DataParser.getVideoList(getActivity().getApplicationContext(),
				0, HttpUtils.getReMenVideo(), null,
				mHandler);
		shangpinAdapter = new A1_1_ShouYeShangPinAdapter(getActivity()
				.getApplicationContext(), shangpinList);
		shipinAdapter = new A1_1_ShouYeShiPinAdapter(getActivity()
				.getApplicationContext(), shipinList);

		gv_shangpin.setAdapter(shangpinAdapter);
		gv_shipin.setAdapter(shipinAdapter);

		// 一秒后关闭加载框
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

	}

	/**
	 * 初始化轮播图
	 */
	public void initLunBoTu() {
		// 轮播
		mImageUrl = new ArrayList<String>();
		// mImageUrl is reset before the request so the handler appends to an empty list;
		// mImageTitle is reset after it and never filled here.
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("slide_type", "1");
		String json = JsonUtils.toJson(map1);
		DataParser.getSlides(getActivity().getApplicationContext(),
				0, HttpUtils.getSlides(json), null,
				mHandler);
		mImageTitle = new ArrayList<String>();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Sends the current label and tag 1 to the city picker; the chosen city is read back in
		// onResume from DataConstants, not from an activity result.
		case R.id.tv_cityname:// 选城市
			Intent itcity = new Intent();
			itcity.putExtra("cityname", txt_city.getText().toString());
			itcity.putExtra("tag", "1");
			intentJump(itcity, MapActivity.class);
			break;
		// All three search views open the same mall search.
		case R.id.rl_sousuokuang:
		case R.id.et_sousuo:
		case R.id.a1_fragment_shouye_sousuo:// 进入搜索
			// 搜索商城
			Intent itsousuo = new Intent();
			itsousuo.putExtra("type", "shangcheng");
			intentJump(itsousuo, A1_1_SouSuoActivity.class);
			break;
		case R.id.iv_erwei:// 进入兑吧积分页
			// A logged-in tap sends the stored username and waits for the handler to receive the
			// URL and open the credit page; otherwise the login screen opens directly.
			if(isLoged()){
				
				Map<String, String> map = new HashMap<String, String>();;
				map.put("member_username", getSharedPreferenceValue("member_username"));
				String json=JsonUtils.toJson(map);
				ToolsUtil.print("----", json+"");
				DataParser.getDuiBa(getActivity().getApplicationContext(),
						0, HttpUtils.getDuiBa(json),
						null, mHandler);
				}else{
					Intent intent = new Intent();
					intent.setClass(getActivity().getApplicationContext(),
							E3_LoginActivity.class);
					startActivity(intent);
				}
			break;
		// This entry and ll_shangcheng reopen MainActivity with position 2, ll_shangxueyuan with
		// position 1, and each finishes the current activity so it is not left underneath.
		case R.id.shouye_ll_chakansuoyou:
			Intent itcksy = new Intent();
			itcksy.putExtra("position", 2);
			intentJump(itcksy, MainActivity.class);
			getActivity().finish();
			break;
		case R.id.ll_shangxueyuan:
			Intent itsxy = new Intent();
			itsxy.putExtra("position", 1);
			intentJump(itsxy, MainActivity.class);
			getActivity().finish();
			break;
		case R.id.ll_shangcheng:
			Intent itsc = new Intent();
			itsc.putExtra("position", 2);
			intentJump(itsc, MainActivity.class);
			getActivity().finish();
			break;
		case R.id.ll_wenxiulianmeng:
			Intent itwxlm = new Intent();
			itwxlm.putExtra("tag", "培训联盟");
			intentJump(itwxlm, A4_WenXiuLianMengActivity.class);
			break;
		case R.id.ll_mingshihui:
			Intent itmsmd = new Intent();
			intentJump(itmsmd, A5_MingShiMingDianActivity.class);
			break;
		case R.id.ll_zhaopin:
			Intent itzp = new Intent();
			intentJump(itzp, A6_ZahoPinActivity.class);
			break;
		case R.id.ll_meiyepindao:
			Intent itmypd = new Intent();
			itmypd.putExtra("type", "1");
			itmypd.putExtra("arg", "视频");
			itmypd.putExtra("name", "法考");
			intentJump(itmypd, A2_1_ShiPinTuWenActivity.class);
			break;
		case R.id.ll_shuoshuo:
			Intent itss = new Intent();
			if (isLoged()) {
				intentJump(itss, A8_ShuoShuoActivity.class);
			} else {
				itss.setClass(getActivity().getApplicationContext(),
						E3_LoginActivity.class);
				startActivity(itss);
			}
			break;
		case R.id.ll_shangmeng:
			// A logged-in user gets in only with member_type 3 and otherwise sees a toast; if the
			// member record has not arrived or its type is empty, the tap does nothing.
			if (isLoged()) {
				if(xiangqing != null && !TextUtils.isEmpty(xiangqing.getMember_type())){
				if (xiangqing.getMember_type().equals("3")) {
					Intent itsm = new Intent();
					intentJump(itsm, A9_ShangMengActivity.class);
				} else {
					Toast.makeText(mContext, "只有代理商才有权限进入", Toast.LENGTH_SHORT)
							.show();
				}
				}
			} else {
				Intent il = new Intent(getActivity(), E3_LoginActivity.class);
				startActivity(il);
			}
			break;
		case R.id.ll_kaitonghuiyuan:
			Intent itbbzx = new Intent();
			intentJump(itbbzx, A10_0_FenLeiActivity.class);
			break;
		case R.id.ll_kechengbaoming:
			Intent itkcbm = new Intent();
			if (isLoged()) {
				intentJump(itkcbm, A11_KeChengBaoMingActivity.class);
			} else {
				itkcbm.setClass(getActivity().getApplicationContext(),
						E3_LoginActivity.class);
				startActivity(itkcbm);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 0:
			if (data != null) {

				data.getStringExtra("cityname");
				data.getStringExtra("cityid");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 页面跳转
	 * 
	 * @param intent
	 */
	public void intentJump(Intent intent, Class activityClass) {
		// mContext is assigned in onCreateView, so this method depends on that having run.
		intent.setClass(mContext, activityClass);
		startActivity(intent);
	}

	public boolean isLoged() {
		// Logged in means a non-empty member_id in preferences; no server check is made.
		return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels requests sent with the application context, as onPause and onDestroy also do, so
		// loads started in onResume stop when the page leaves the foreground.
		DataParser.cancel(getActivity().getApplicationContext());
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		DataParser.cancel(getActivity().getApplicationContext());
		System.gc();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DataParser.cancel(getActivity().getApplicationContext());
		System.gc();
	}

	/**
	 * Pull-to-refresh work: a refresh (isLoadMore false) reruns the same loads as onResume,
	 * without the member request or a new dialog, and resets the city label; both cases end the
	 * refresh animation. It touches views, so it has to run on the main thread.
	 */
	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore;

		public RefredshDataRunnable(boolean isLoadMore1) {
			isLoadMore = isLoadMore1;
		}

		@Override
		public void run() {
			if (!isLoadMore) {
				initLunBoTu();
				initDaoHangLan();
				initGridView();
				ToolsUtil.print("----", "getSharedPreferenceValue(city_name)==================" +getSharedPreferenceValue("city_name") );
				if(getSharedPreferenceValue("city_name").equals(""))
				{
					txt_city.setText("临沂");
				}else{
					txt_city.setText(getSharedPreferenceValue("city_name"));
				}
			}
			sc.onRefreshComplete();
		}
	}

}
