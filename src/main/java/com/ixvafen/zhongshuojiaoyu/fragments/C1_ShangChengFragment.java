/*
 * Shows the mall page: a slide banner, a category navigation grid and a product grid, all filled
 * by DataParser requests whose results come back as messages to one Handler. onCreateView starts
 * the category and slide requests and wires the grids. onResume reads the category and city picked
 * on other screens from DataConstants, then requests products for them. Tapping a category
 * requests the category tree again, and the reply either offers its subcategories in a dialog or,
 * when there are none, loads products for the tapped category directly. The product list, its
 * adapter and the paging JSON are fields shared between these requests and the Handler.
 */
package com.ixvafen.zhongshuojiaoyu.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixvafen.zhongshuojiaoyu.A1_1_SouSuoActivity;
import com.ixvafen.zhongshuojiaoyu.C1_1_ShangPinDetailActivity;
import com.ixvafen.zhongshuojiaoyu.C2_XuanZeJiBieActivity;
import com.ixvafen.zhongshuojiaoyu.MapActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.adapters.C1_ItemFragmentAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.ShangChengDaoHangAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.ShangChengDaoHang_Adapter;
import com.ixvafen.zhongshuojiaoyu.custome.GridViewForListView;
import com.ixvafen.zhongshuojiaoyu.custome.ImageCycleView;
import com.ixvafen.zhongshuojiaoyu.custome.ImageCycleView.ImageCycleViewListener;
import com.ixvafen.zhongshuojiaoyu.custome.ListViewDialog;
import com.ixvafen.zhongshuojiaoyu.entity.C1_Item;
import com.ixvafen.zhongshuojiaoyu.entity.C2_1_XuanZeJiBieSecond;
import com.ixvafen.zhongshuojiaoyu.entity.C2_XuanZeJiBie;
import com.ixvafen.zhongshuojiaoyu.entity.LunBoTu;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class C1_ShangChengFragment extends BaseFragment {

	private GridViewForListView gridview;
	private GridViewForListView gridviewDaoHang;

	private PullToRefreshScrollView sc;
	private LinearLayout view1;
	private LinearLayout view2;
	private LinearLayout view3;
	private LinearLayout view4;
	private LinearLayout view5;

	private View view = null;
	private ImageCycleView mAdView;
	private ArrayList<String> mImageUrl = null;
	private ArrayList<String> mImageTitle = null;
	/**
	 * Passed unchanged to ImageCycleView.setImageResources with the slide URLs; nothing in this
	 * class changes it from 0.
	 */
	public int stype = 0;
	private String cityid = "183";// 默认临沂对应数据库id 183
	private String cityname = "临沂";// 默认临沂
	/**
	 * Sent as category_id in the product request; "0" is used whenever no category was handed over
	 * through DataConstants.
	 */
	private String type_id = "0";

	/**
	 * Backing list of the product grid. initDaiLiShangData replaces it with a new list and
	 * adapter, and the Handler refills it in place on each product reply, so the item click
	 * handler always indexes the contents the grid shows.
	 */
	private ArrayList<C1_Item> list;
	private C1_ItemFragmentAdapter adapter;
	private ShangChengDaoHangAdapter adapterDaoHang;

	/**
	 * Top-level categories shown in the navigation grid, refilled by the Handler; a tapped cell's
	 * position indexes into it.
	 */
	private ArrayList<C2_XuanZeJiBie> listDaoHang;
	private ProgressDialog progressDialog;

	/**
	 * Paging JSON (page 1, size 100) built in initDaiLiShangData and reused by the subcategory
	 * product requests in the Handler, so those requests depend on initDaiLiShangData having run
	 * first.
	 */
	String json1;
	Map<String, String> map1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater is cloned with the StyledIndicators theme so the views in this layout take
		// that style rather than the host activity's theme.
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
				getActivity(), R.style.StyledIndicators);
		view = inflater.cloneInContext(contextThemeWrapper).inflate(
				R.layout.c1_fragment_shangcheng, container, false);
		
		// The reply arrives as a message on mHandler and fills the navigation grid.
		DataParser.getCategories(getActivity(), 0, HttpUtils.getCategories(),
				null, mHandler);

		ToolsUtil.print("----", "intent = " + getActivity().getIntent());

		initLunBoTu();

		gridview = (GridViewForListView) view
				.findViewById(R.id.c1_fragment_item_dailishang_gridview);
		// The navigation grid sits inside the tenicon1 container, so it is looked up through that
		// view.
		gridviewDaoHang = (GridViewForListView) view.findViewById(R.id.tenicon1).findViewById(R.id.c1_fragment_shangcheng_gridview);
		listDaoHang = new ArrayList<C2_XuanZeJiBie>();
		adapterDaoHang = new ShangChengDaoHangAdapter(getActivity(), listDaoHang);
		gridviewDaoHang.setAdapter(adapterDaoHang);
		setListener(view.findViewById(R.id.c1_fragment_item_dailishang_txtdiqu),
				view.findViewById(R.id.c1_fragment_item_dailishang_llsousuo),
				view.findViewById(R.id.c1_fragment_item_dailishang_txtfenlei));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Shown on every resume and dismissed either by the product reply or by the one-second
		// thread below, whichever runs first.
		progressDialog = ProgressDialog.show(getActivity(), "", "正在加载...");
		progressDialog.setCancelable(true);

		// A category picked on another screen is handed over as a string; it is used once and then
		// reset to the "null" marker, so a later resume with no new pick falls back to "0".
		if (DataConstants.A2_1_1_XUANZEJIBIE.equals("null")) {
			type_id = "0";
		} else {
			type_id = DataConstants.A2_1_1_XUANZEJIBIE;
			DataConstants.A2_1_1_XUANZEJIBIE = "null";
		}
		// The stored city replaces the default id and name only when another screen has set a city
		// name; otherwise the defaults stay.
		if (!DataConstants.C1_CITY.equals("null")) {
			cityid = DataConstants.C1_CITY_ID;
			cityname = DataConstants.C1_CITY;
		}
		((TextView) view.findViewById(R.id.c1_fragment_item_dailishang_txtdiqu)).setText(cityname);
		initDaiLiShangData();
		// Dismisses the dialog after one second even if no reply has arrived, so the page does not
		// stay blocked waiting on the network.
		new Thread() {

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

	}

	/**
	 * Starts a fresh URL list and requests slides of slide_type 2; the Handler appends to
	 * mImageUrl when the reply arrives. mImageTitle stays empty and is passed as the title list.
	 */
	public void initLunBoTu() {
		mImageUrl = new ArrayList<String>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("slide_type", "2");
		String json = JsonUtils.toJson(map);
		DataParser.getSlides(getActivity().getApplicationContext(), 0,
				HttpUtils.getSlides(json), null, mHandler);
		mImageTitle = new ArrayList<String>();
	}

	/**
	 * Creates a new product list and adapter, rebinds the grid and its click listener, then
	 * requests page 1 with up to 100 products for the current city and category, with is_maker 0
	 * and is_sell 1.
	 */
	public void initDaiLiShangData() {
		list = new ArrayList<C1_Item>();
		adapter = new C1_ItemFragmentAdapter(getActivity(), list);
		gridview.setAdapter(adapter);
		initGridViewItem();

		Map<String, String> map = new HashMap<String, String>();
		map.put("city_id", cityid);
		map.put("category_id", type_id);
		map.put("is_maker", "0");
		map.put("is_sell", "1");
		String json = JsonUtils.toJson(map);
		map1 = new HashMap<String, String>();
		map1.put("pagenumber", "1");
		map1.put("pagesize", "100");
		json1 = JsonUtils.toJson(map1);
		DataParser.getShangChengCategories(getActivity()
				.getApplicationContext(), 0, HttpUtils.getProducts(json, json1),
				null, mHandler);
	}

	/**
	 * The click position maps straight into list, which holds because the grid is bound to an
	 * adapter over that same list.
	 */
	public void initGridViewItem() {
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getActivity(),
						C1_1_ShangPinDetailActivity.class);
				intent.putExtra("production_id", list.get(arg2)
						.getProduction_id());
				startActivity(intent);
			}
		});
	}

	/**
	 * Cancels pending requests tied to the activity and clears the handed-over category so it is
	 * not applied when the page is created again.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		DataParser.cancel(getActivity());
		System.gc();
		DataConstants.A2_1_1_XUANZEJIBIE = "null";
	}

	/**
	 * Cancels requests registered under the application context, which is the context the slide
	 * and product requests are sent with.
	 */
	@Override
	public void onPause() {
		super.onPause();
		DataParser.cancel(getActivity().getApplicationContext());
		System.gc();
	}

	@Override
	public void onStop() {
		super.onStop();
		DataParser.cancel(getActivity().getApplicationContext());
		System.gc();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent itdq;
		Intent itss;
		Intent itfl;

		switch (v.getId()) {
		// 选城市
		case R.id.c1_fragment_item_dailishang_txtdiqu:
			itdq = new Intent();
			itdq.putExtra("cityname", cityname);
			itdq.putExtra("tag", "1");
			intentJump(itdq, MapActivity.class);
			break;
		// 搜索框
		case R.id.c1_fragment_item_dailishang_llsousuo:
			itss = new Intent();
			itss.putExtra("type", "shangcheng");
			intentJump(itss, A1_1_SouSuoActivity.class);
			break;
		// 选类别
		case R.id.c1_fragment_item_dailishang_txtfenlei:
			itfl = new Intent();
			intentJump(itfl, C2_XuanZeJiBieActivity.class);
			break;
		default:
			break;
		}
	}

	public void intentJump(Intent intent, Class<?> targetClass) {
		intent.setClass(getActivity(), targetClass);
		startActivity(intent);
	}

	public void intentJumpForResult(Intent intent, Class<?> targetClass,
			int reqCode) {
		intent.setClass(getActivity(), targetClass);
		startActivityForResult(intent, reqCode);
	}

	private ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewListener() {

		@Override
		public void onImageClick(int position, View imageView) {
		}
	};

	/**
	 * Pull-to-refresh work: a refresh (isLoadMore false) reloads the slides, reapplies the
	 * handed-over category and city id, and reloads the products; load-more only ends the refresh
	 * animation.
	 */
	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore;

		public RefredshDataRunnable(boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			if (!isLoadMore) {
				initLunBoTu();
				if (DataConstants.A2_1_1_XUANZEJIBIE.equals("null")) {
					type_id = "0";
				} else {
					type_id = DataConstants.A2_1_1_XUANZEJIBIE;
					DataConstants.A2_1_1_XUANZEJIBIE = "null";
				}
				if (!DataConstants.C1_CITY.equals("null")) {
					cityid = DataConstants.C1_CITY_ID;
				}
				initDaiLiShangData();
			}
			sc.onRefreshComplete();
		}
	}

	/**
	 * Runs on the thread that created the fragment and branches on msg.what, casting msg.obj to
	 * the list type each request yields; the case values have to match the codes DataParser sends.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 商品列表
			case 12289: 
				// Product reply: the contents are replaced in place rather than swapping the list,
				// because the grid adapter and the click listener hold this same list object.
				progressDialog.dismiss();
				list.clear();
				ArrayList<C1_Item> list1 = (ArrayList<C1_Item>) msg.obj;
				list.addAll(list1);
				adapter.notifyDataSetChanged();
				break;
			// 轮播图
			case 1:
				// Each slide image name is appended to the upload path; an empty name, or an empty
				// reply, uses the default image, so the banner gets at least one URL. Example:
				// slides named "a.png" and "" give the upload URL for a.png followed by the
				// default image.
				ArrayList<LunBoTu> list2 = (ArrayList<LunBoTu>) msg.obj;
				if (list2.size() > 0) {
					for (int i = 0; i < list2.size(); i++) {
						if (TextUtils.isEmpty(list2.get(i).getSlide_img())) {
							mImageUrl.add("http://www.shop.example//themes/default/images/wo_defaulthead.png");
						} else {
							mImageUrl.add("http://www.shop.example/uploads/slide/"
									+ list2.get(i).getSlide_img());
						}
					}
				} else {
					mImageUrl.add("http://www.shop.example//themes/default/images/wo_defaulthead.png");
				}
				// The banner view is looked up only once data arrives and is given the URLs, the
				// empty title list, the click listener and stype.
				mAdView = (ImageCycleView) view.findViewById(R.id.ad_view);
				mAdView.setImageResources(mImageUrl, mImageTitle,
						mAdCycleViewListener, stype);
				break;
			// 导航分类
			case 12292: {
				// Navigation reply: the grid is refilled and its click listener set again on each
				// reply. A tap stores the category id in channel_id and requests the whole
				// category tree, which the next case handles.
				ArrayList<C2_XuanZeJiBie> fenlei = (ArrayList<C2_XuanZeJiBie>) msg.obj;
				listDaoHang.clear();
				listDaoHang.addAll(fenlei);
				adapterDaoHang.notifyDataSetChanged();
				gridviewDaoHang.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						channel_id = listDaoHang.get(arg2).getCategory_id();
						progressDialog.show();
						DataParser.getCategories2(getActivity(), 0, HttpUtils.getCategories(),
								null, mHandler);
					}
				
				});
			}
				break;
			// 二级分类
			case 12561: {
				// Finds the tapped category in the tree by channel_id and copies its sub list;
				// when several entries share that id, the last one wins because the list is
				// cleared before each copy.
				progressDialog.dismiss();
				final ArrayList<C2_XuanZeJiBie> fenlei2 = (ArrayList<C2_XuanZeJiBie>) msg.obj;
				final ArrayList<C2_1_XuanZeJiBieSecond> fenlei3 = new ArrayList<C2_1_XuanZeJiBieSecond>();
				for (C2_XuanZeJiBie item : fenlei2) {
					if (item.getCategory_id().equals(channel_id)) {
						fenlei3.clear();
						fenlei3.addAll(item.getSub());
					}
				}
				// With subcategories, a ListViewDialog is built over them and a pick in it loads
				// that subcategory's products. With none, products for channel_id load at once.
				// Both paths reuse json1 for paging and send no city_id.
				if (fenlei3.size() > 0) {
					final ListViewDialog dialog = new ListViewDialog(
							getActivity());
					ShangChengDaoHang_Adapter adapter = new ShangChengDaoHang_Adapter(getActivity(), fenlei3);
					dialog.listview.setAdapter(adapter);
					dialog.listview.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							dialog.dismiss();
							progressDialog.show();

							Map<String, String> map2 = new HashMap<String, String>();
							map2.put("category_id", fenlei3.get(arg2).getCategory_id());
							map2.put("is_maker", "0");
							map2.put("is_sell", "1");
							String json2 = JsonUtils.toJson(map2);
							
							DataParser.getShangChengCategories(getActivity()
									.getApplicationContext(), 0,
									HttpUtils.getProducts(json2, json1), null, mHandler);
						}
					});

				} else {
					progressDialog.show();
									
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("category_id", channel_id);
					map2.put("is_maker", "0");
					map2.put("is_sell", "1");
					String json2 = JsonUtils.toJson(map2);
					
					DataParser.getShangChengCategories(getActivity()
							.getApplicationContext(), 0,
							HttpUtils.getProducts(json2, json1), null, mHandler);

				}
			}
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Category id of the last tapped navigation cell, set by the grid click and read when the
	 * category tree reply arrives; empty until a cell is tapped.
	 */
	private String channel_id = "";
}
