/*
 * Shows one screen with a slide banner, a grid of top categories and a grid of products, all
 * filled by DataParser replies that arrive on mHandler under message codes 1, 12292, 12561 and
 * 12289. onCreate requests the slides and categories, and each onResume requests the product list
 * for type_id. Tapping a category stores its id in channel_id and asks for the categories again.
 * The 12561 reply then either fills a ListViewDialog with that category's sub-categories or
 * requests its products straight away. The product requests that follow reuse json1, which
 * initChangJiaData builds on resume.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.adapters.C1_ItemFragmentAdapter2;
import com.ixvafen.zhongshuojiaoyu.adapters.ShangChengDaoHangAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.ShangChengDaoHang_Adapter;
import com.ixvafen.zhongshuojiaoyu.custome.GridViewForListView;
import com.ixvafen.zhongshuojiaoyu.custome.ImageCycleView;
import com.ixvafen.zhongshuojiaoyu.custome.ListViewDialog;
import com.ixvafen.zhongshuojiaoyu.entity.C1_Item;
import com.ixvafen.zhongshuojiaoyu.entity.C2_1_XuanZeJiBieSecond;
import com.ixvafen.zhongshuojiaoyu.entity.C2_XuanZeJiBie;
import com.ixvafen.zhongshuojiaoyu.entity.LunBoTu;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class A9_ShangMengActivity extends BaseActivity {
	private Context mContext = this;
	private ShangChengDaoHangAdapter adapterDaoHang;
	private GridViewForListView gridview, gridviewDaoHang;
	private ArrayList<C1_Item> list;
	private ArrayList<C2_XuanZeJiBie> listDaoHang;
	private TextView txt_fenlei;
	private LinearLayout view1, view2, view3, view4, view5, ll_sousuo;

	private ProgressDialog progressDialog;

	private C1_ItemFragmentAdapter2 adapter;

	private ArrayList<String> mImageUrl = null;
	private ArrayList<String> mImageTitle = null;
	/**
	 * Passed to ImageCycleView.setImageResources together with the slide URLs.
	 */
	public int stype = 0;
	private ImageCycleView mAdView;

	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		@Override
		public void onImageClick(int position, View imageView) {
			Toast.makeText(mContext, mImageUrl.get(position) + position, Toast.LENGTH_LONG).show();
		}
	};
	private String type_id = "0";
	/**
	 * Created on the activity's thread with the no-argument constructor, so every reply below
	 * updates views on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			ArrayList<C2_XuanZeJiBie> fenlei;
			switch (msg.what) {
			case 1:
				ArrayList<LunBoTu> dlbs1 = (ArrayList<LunBoTu>) msg.obj;
				// URLs are appended to mImageUrl, which is created only once in initLunBoTu, so
				// each code 1 message adds to the URLs already there. An empty reply puts in three
				// fixed default images instead.
				if (dlbs1.size() > 0) {
					for (int i = 0; i < dlbs1.size(); i++) {
						mImageUrl.add("http://www.app-host.example/uploads/slide/" + dlbs1.get(i).getSlide_img());
					}
				} else {
					mImageUrl.add("http://img3.100bt.com/upload/ttq/20131227/1388148286749_middle.jpg");
					mImageUrl.add("http://192.168.1.245/themes/default/images/wo_defaulthead.png");
					mImageUrl.add("http://img3.100bt.com/upload/ttq/20131227/1388148286749_middle.jpg");
				}
				mAdView = (ImageCycleView) findViewById(R.id.ad_view);
				mAdView.setImageResources(mImageUrl, mImageTitle, mAdCycleViewListener, stype);
				break;
			case 12292:
				fenlei = (ArrayList<C2_XuanZeJiBie>) msg.obj;
				listDaoHang.clear();
				listDaoHang.addAll(fenlei);
				adapterDaoHang.notifyDataSetChanged();
				// The item listener is set again each time a 12292 reply arrives; a tap only
				// records channel_id and starts the second category request, whose answer is
				// handled under 12561.
				gridviewDaoHang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						channel_id = listDaoHang.get(position).getCategory_id();
						progressDialog.show();
						DataParser.getCategories2(A9_ShangMengActivity.this, 0, HttpUtils.getCategories(), null, mHandler);
					}
				});
				break;
			case 12561:
				progressDialog.dismiss();
				final ArrayList<C2_XuanZeJiBie> fenlei2 = (ArrayList<C2_XuanZeJiBie>) msg.obj;
				final ArrayList<C2_1_XuanZeJiBieSecond> fenlei3 = new ArrayList<C2_1_XuanZeJiBieSecond>();
				// If more than one category matches channel_id, the list is cleared on each match,
				// so only the last match's sub-categories remain; with no match fenlei3 stays
				// empty.
				for (C2_XuanZeJiBie xuan : fenlei2) {

					if (xuan.getCategory_id().equals(channel_id)) {
						fenlei3.clear();
						fenlei3.addAll(xuan.getSub());
					}
				}

				if (fenlei3.size() > 0) {

					// 创建对象
					final ListViewDialog dialog = new ListViewDialog(mContext);
					// 创建适配器
					ShangChengDaoHang_Adapter adapter = new ShangChengDaoHang_Adapter(mContext, fenlei3);
					// 设置数据源
					dialog.listview.setAdapter(adapter);
					dialog.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
							dialog.dismiss();
							progressDialog.show();
							Map<String, String> map = new HashMap<String, String>();
							map.put("category_id", fenlei3.get(arg2).getCategory_id());
							// Sub-category requests send is_maker 0, while the first load in
							// initChangJiaData sends is_maker 1; both use the paging in json1.
							map.put("is_maker", 0 + "");
							map.put("is_sell", 1 + "");
							String json = JsonUtils.toJson(map);
							DataParser.getShangChengCategories(mContext, 0, HttpUtils.getProducts(json, json1), null, mHandler);
						}
					});

				} else {
					// A category with no sub-categories loads its products directly, with
					// channel_id as category_id.
					progressDialog.show();
					Map<String, String> map = new HashMap<String, String>();
					map.put("category_id", channel_id);
					map.put("is_maker", 0 + "");
					map.put("is_sell", 1 + "");
					String json = JsonUtils.toJson(map);
					DataParser.getShangChengCategories(mContext, 0, HttpUtils.getProducts(json, json1), null, mHandler);
				}
				break;
			// Each 12289 reply replaces the product grid contents, whichever request produced it.
			case 12289:
				progressDialog.dismiss();
				list.clear();
				ArrayList<C1_Item> al = (ArrayList<C1_Item>) msg.obj;
				list.addAll(al);
				adapter.notifyDataSetChanged();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a9_activity_shangmeng);
		setTitleData();
		initLunBoTu();
		DataParser.getCategories(mContext, 0, HttpUtils.getCategories(), null, mHandler);
		gridview = (GridViewForListView) findViewById(R.id.c1_fragment_item_changjia_gridview);
		// The category grid is looked up inside the tenicon1 layout rather than across the whole
		// content view.
		gridviewDaoHang = (GridViewForListView) findViewById(R.id.tenicon1).findViewById(R.id.c1_fragment_shangcheng_gridview);

		listDaoHang = new ArrayList<C2_XuanZeJiBie>();
		adapterDaoHang = new ShangChengDaoHangAdapter(mContext, listDaoHang);
		gridviewDaoHang.setAdapter(adapterDaoHang);
		txt_fenlei = (TextView) findViewById(R.id.c1_fragment_item_changjia_txtfenlei);
		ll_sousuo = (LinearLayout) findViewById(R.id.c1_fragment_item_changjia_llsousuo);
		setListener(txt_fenlei, ll_sousuo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		progressDialog = ProgressDialog.show(A9_ShangMengActivity.this, "", "正在加载...");
		progressDialog.setCancelable(true);
		// The stored category is used once: it becomes type_id and is reset to the text "null", so
		// a later resume goes back to category "0" unless a new value is stored.
		if (DataConstants.A2_1_1_XUANZEJIBIE.equals("null")) {
			type_id = "0";
		} else {
			type_id = DataConstants.A2_1_1_XUANZEJIBIE;
			DataConstants.A2_1_1_XUANZEJIBIE = "null";
		}
		initChangJiaData();
	}

	// tittle
	public void setTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.gaojidailishangjulebu, "");
		mLeftBtn.setOnClickListener(this);
	}

	// 轮播图
	public void initLunBoTu() {
		mImageUrl = new ArrayList<String>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("slide_type", "3");
		String json = JsonUtils.toJson(map);
		DataParser.getSlides(mContext, 0, HttpUtils.getSlides(json), null, mHandler);
		mImageTitle = new ArrayList<String>();
	}

	// 厂家
	public void initChangJiaData() {
		// A new list and adapter are made on every resume. The 12289 case and the grid click
		// listener read the list field, so they use the newest list.
		list = new ArrayList<C1_Item>();
		adapter = new C1_ItemFragmentAdapter2(mContext, list);
		gridview.setAdapter(adapter);
		initGridViewItem();
		Map<String, String> map = new HashMap<String, String>();
		map.put("category_id", type_id);
		map.put("is_maker", 1 + "");
		map.put("is_sell", 1 + "");
		String json = JsonUtils.toJson(map);
		map1 = new HashMap<String, String>();
		map1.put("pagenumber", "1");
		// Sets page 1 with 100 items in json1; the sub-category and channel product requests in
		// mHandler reuse this field, so they depend on onResume having run first.
		map1.put("pagesize", "100");
		json1 = JsonUtils.toJson(map1);
		DataParser.getShangChengCategories(mContext, 0, HttpUtils.getProducts(json, json1), null, mHandler);

	}
	/**
	 * Shared paging JSON, assigned only by initChangJiaData.
	 */
	String json1;
	Map<String, String> map1;
	// gridview每个点击事件
	public void initGridViewItem() {
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(mContext, C1_1_ShangPinDetailActivity.class);
				// The grid position indexes the list directly, so the grid must show the list in
				// its own order.
				intent.putExtra("production_id", list.get(arg2).getProduction_id());
				startActivity(intent);
			}
		});
	}

	/**
	 * Category id of the last tapped top category, matched against the 12561 reply.
	 */
	private String channel_id = "";

	@Override
	public void onClick(View v) {
		// Handles the back button, the category text, which opens C2_XuanZeJiBieActivity, and the
		// search bar, which opens the search screen with type set to "shangcheng".
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.c1_fragment_item_changjia_txtfenlei:
			Intent itfl = new Intent();
			intentJump(itfl, C2_XuanZeJiBieActivity.class);
			break;
		case R.id.c1_fragment_item_changjia_llsousuo:
			Intent itss = new Intent();
			itss.putExtra("type", "shangcheng");
			intentJump(itss, A1_1_SouSuoActivity.class);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DataParser.cancel(mContext);
	}

	@Override
	public void onPause() {
		// onPause, onStop and onDestroy each call DataParser.cancel with this context; onResume
		// then sends a fresh product request, so a pause followed by a resume reloads the grid.
		super.onPause();
		DataParser.cancel(mContext);
		System.gc();
	}

	@Override
	public void onStop() {
		super.onStop();
		DataParser.cancel(mContext);
		System.gc();
	}

	public void intentJump(Intent intent, Class activityClass) {
		intent.setClass(mContext, activityClass);
		startActivity(intent);
	}

	public void intentJumpForResult(Intent intent, Class activityClass, int requestCode) {
		intent.setClass(mContext, activityClass);
		startActivityForResult(intent, requestCode);
	}
}
