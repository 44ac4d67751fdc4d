/*
 * Shows either a video grid or an article grid, depending on the "arg" argument ("视频" or "图文").
 * Both grids are filled by DataParser requests that post their results to mHandler. The handler
 * copies each result list into the adapter's backing list and installs the item-click listener
 * that opens the detail screen. In video mode, three filter buttons re-issue the video request
 * with different is_free conditions. The category label opens a picker activity and closes the
 * host activity; pending requests are cancelled in onStop and onDestroy.
 */
package com.ixvafen.zhongshuojiaoyu.fragments;

import android.app.ProgressDialog;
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
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.A2_1_1_ShiPinDetailActivity;
import com.ixvafen.zhongshuojiaoyu.A2_1_1_TuWenDetailActivity;
import com.ixvafen.zhongshuojiaoyu.A2_1_1_XuanZeJiBieActivity;
import com.ixvafen.zhongshuojiaoyu.E3_LoginActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.adapters.A1_1_ShouYeShiPinAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.A2_1_1_ItemTuWenAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShiPin;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class A2_1_1_ItemFragment extends BaseFragment {

	private TextView sp_quanbu, rb_quanbu, rb_mianfei, rb_huiyuan;
	private GridView gridview;
	private String id;
	private ArrayList<A1_1_ShouYeShiPin> shipinList;
	private A1_1_ShouYeShiPinAdapter shipinAdapter;
	private String title;
	/**
	 * Read from the host activity's "type" extra and sent as video_type or channel_id; because it
	 * is concatenated with "", an absent extra is sent as the text "null".
	 */
	private String type;
	private String name;
	private GridView gv_shangpin;
	private A2_1_1_ItemTuWenAdapter shangpinAdapter;
	private ArrayList<A1_1_ShouYeShangPin> shangpinList;
	private ProgressDialog progressDialog;
	
	/**
	 * Receives the result lists from every DataParser call in this fragment; msg.what selects the
	 * list and grid, and msg.obj carries the parsed list.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Appends to shangpinList without clearing it first, so each delivery adds to whatever
			// the grid already shows.
			case 8193:// 图文list数据
				@SuppressWarnings("unchecked")
				ArrayList<A1_1_ShouYeShangPin> listtuwen = (ArrayList<A1_1_ShouYeShangPin>) msg.obj;
				shangpinList.addAll(listtuwen);
				shangpinAdapter.notifyDataSetChanged();
				// The listener reads shangpinList at click time, so the clicked position maps to
				// the list's current contents even after later deliveries.
				gv_shangpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						Intent intent = new Intent();
						intent.putExtra("article_id", shangpinList.get(arg2).getArticle_id());
						intent.setClass(getActivity(), A2_1_1_TuWenDetailActivity.class);
						startActivity(intent);
					}
				});
				break;
			case 8194:// 视频list数据
				// Cleared before adding so that switching between the all, free and member filters
				// replaces the grid contents instead of accumulating them.
				shipinList.clear();
				@SuppressWarnings("unchecked")
				ArrayList<A1_1_ShouYeShiPin> listshipin = (ArrayList<A1_1_ShouYeShiPin>) msg.obj;
				shipinList.addAll(listshipin);
				shipinAdapter.notifyDataSetChanged();
				gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						final Intent itshipin = new Intent();
						// Video details open only for a logged-in user; everyone else is sent to
						// the login screen with no video id.
						if (isLoged()) {// 登录
							itshipin.setClass(getActivity(), A2_1_1_ShiPinDetailActivity.class);
							// Passes the item's is_free value as "state" together with its
							// video_id.
							itshipin.putExtra("state", shipinList.get(arg2).getIs_free());
							itshipin.putExtra("video_id", shipinList.get(arg2).getVideo_id());
							startActivity(itshipin);
						} else {
							// 未登录
							itshipin.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
							startActivity(itshipin);
						}
					}
				});
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		// The title decides which layout is inflated and which views exist; with any other title
		// the method returns null.
		title = getArguments().getString("arg");
		type = getActivity().getIntent().getStringExtra("type");
		name = getActivity().getIntent().getStringExtra("name");
		if (title.equals("视频")) {
			view = inflater.inflate(R.layout.a2_1_fragment_shipin, container, false);
			sp_quanbu = (TextView) view.findViewById(R.id.a2_1_1_fragment_shipin_spinner);
			rb_quanbu = (TextView) view.findViewById(R.id.a2_1_1_fragment_shipin_rbquanbu);
			rb_mianfei = (TextView) view.findViewById(R.id.a2_1_1_fragment_shipin_rbmianfei);
			rb_huiyuan = (TextView) view.findViewById(R.id.a2_1_1_fragment_shipin_rbhuiyuan);
			gridview = (GridView) view.findViewById(R.id.a2_1_1_fragment_shipin_gridview);
			initShiPinGridView();
			// Shows the chosen category name when the host activity supplied one, otherwise the
			// default category label.
			if (TextUtils.isEmpty(name)) {
				sp_quanbu.setText(R.string.fenlei);
			} else {
				sp_quanbu.setText(name);
			}
			// The four views are handed to BaseFragment's setListener; their ids are handled in
			// onClick below.
			setListener(sp_quanbu, rb_quanbu, rb_mianfei, rb_huiyuan);
		} else if (title.equals("图文")) {
			view = inflater.inflate(R.layout.a2_1_fragment_tuwen, container, false);
			// The article layout reuses the video spinner id, so the same onClick case serves both
			// modes.
			sp_quanbu = (TextView) view.findViewById(R.id.a2_1_1_fragment_shipin_spinner);
			rb_quanbu = (TextView) view.findViewById(R.id.a2_1_1_fragment_tuwen_rbquanbu);
			gv_shangpin = (GridView) view.findViewById(R.id.a2_1_1_fragment_tuwen_gridview);
			initTuWenGridView();
			if (TextUtils.isEmpty(name)) {
				sp_quanbu.setText(R.string.fenlei);
			} else {
				sp_quanbu.setText(name);
			}
			// Only the category label is registered here, so in article mode the filter cases in
			// onClick are not reached and rb_mianfei and rb_huiyuan stay null.
			setListener(sp_quanbu);
		}
		return view;
	}

	public void initTuWenGridView() {
		// The adapter is bound to this list instance, so the handler must modify this same list
		// and never replace it.
		shangpinList = new ArrayList<A1_1_ShouYeShangPin>();
		shangpinAdapter = new A2_1_1_ItemTuWenAdapter(getActivity().getApplicationContext(), shangpinList);
		gv_shangpin.setAdapter(shangpinAdapter);
		Map<String, String> map = new HashMap<String, String>();

		map.put("channel_id", type + "");
		map.put("status_code", "1");
		String json = JsonUtils.toJson(map);
		Map<String, String> condition = new HashMap<String, String>();
		// Asks for page 1 with a page size of 100; no later page is ever requested.
		condition.put("pagenumber", "1");
		condition.put("pagesize", "100");
		String page = JsonUtils.toJson(condition);
		DataParser.getArticleList(getActivity().getApplicationContext(), 0, HttpUtils.getArticleList(json, page), null,
				mHandler);
	}

	public boolean isLoged() {
		// The user counts as logged in when the stored member_id is neither null nor empty.
		String member_id = getSharedPreferenceValue("member_id");
		return !TextUtils.isEmpty(member_id);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The dialog is dismissed by a timer about one second later, whether or not any request
		// has finished.
		progressDialog = ProgressDialog.show(getActivity(), "", "正在加载...");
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

	}

	public void initShiPinGridView() {
		// Marks the "all" filter as selected, matching the unfiltered request sent below.
		rb_quanbu.setTextColor(getResources().getColor(R.color.title_background_blue));
		// The list is created before the request is sent, because the handler fills this list when
		// the result arrives.
		shipinList = new ArrayList<A1_1_ShouYeShiPin>();
		Map<String, String> map3 = new HashMap<String, String>();
		map3.put("video_type", type + "");
		String json3 = JsonUtils.toJson(map3);
		DataParser.getVideoList(getActivity().getApplicationContext(), 0, HttpUtils.getVideoList(json3), null, mHandler);

		shipinAdapter = new A1_1_ShouYeShiPinAdapter(getActivity().getApplicationContext(), shipinList);
		gridview.setAdapter(shipinAdapter);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels this app's pending DataParser requests, so any results still outstanding are not
		// delivered to the grid.
		DataParser.cancel(getActivity().getApplicationContext());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.a2_1_1_fragment_shipin_spinner:
			// 视频分类
			Intent itqb = new Intent();
			if (title.equals("视频")) {
				itqb.putExtra("title", "shipin");
			} else if (title.equals("图文")) {
				itqb.putExtra("title", "tuwen");
			}
			itqb.setClass(getActivity().getApplicationContext(), A2_1_1_XuanZeJiBieActivity.class);
			startActivity(itqb);

			// The host activity is finished right after the picker starts, so the picker replaces
			// this screen rather than stacking above it.
			getActivity().finish();
			break;
		case R.id.a2_1_1_fragment_shipin_rbquanbu:
			// Each filter button highlights itself, greys the other two, and re-requests the list;
			// the handler's clear-then-add then replaces the grid.
			rb_quanbu.setTextColor(getResources().getColor(R.color.title_background_blue));
			rb_mianfei.setTextColor(getResources().getColor(R.color.gray));
			rb_huiyuan.setTextColor(getResources().getColor(R.color.gray));
			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("video_type", type + "");
			String json3 = JsonUtils.toJson(map3);
			DataParser.getVideoList(getActivity().getApplicationContext(), 0, HttpUtils.getVideoList(json3), null,
					mHandler);

			break;
		case R.id.a2_1_1_fragment_shipin_rbmianfei:
			rb_mianfei.setTextColor(getResources().getColor(R.color.title_background_blue));
			rb_huiyuan.setTextColor(getResources().getColor(R.color.gray));
			rb_quanbu.setTextColor(getResources().getColor(R.color.gray));
			Map<String, String> map5 = new HashMap<String, String>();
			map5.put("video_type", type + "");
			// The free filter sends is_free "0" and the member filter sends "1"; the "all" filter
			// omits is_free.
			map5.put("is_free", "0");
			String json5 = JsonUtils.toJson(map5);
			DataParser.getVideoList(getActivity().getApplicationContext(), 0, HttpUtils.getVideoList(json5), null,
					mHandler);
			break;
		case R.id.a2_1_1_fragment_shipin_rbhuiyuan:
			rb_huiyuan.setTextColor(getResources().getColor(R.color.title_background_blue));
			rb_quanbu.setTextColor(getResources().getColor(R.color.gray));
			rb_mianfei.setTextColor(getResources().getColor(R.color.gray));
			Map<String, String> map7 = new HashMap<String, String>();
			map7.put("video_type", type + "");
			map7.put("is_free", "1");
			String json7 = JsonUtils.toJson(map7);
			DataParser.getVideoList(getActivity().getApplicationContext(), 0, HttpUtils.getVideoList(json7), null,
					mHandler);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels requests again in case the fragment is destroyed without passing through onStop.
		DataParser.cancel(getActivity().getApplicationContext());
		System.gc();
	}
}
