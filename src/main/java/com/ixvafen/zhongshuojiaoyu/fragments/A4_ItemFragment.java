/*
 * Shows one of two lists in a single ListView, selected by the "arg" argument: channels ("课程类别")
 * or videos with video_type "0" ("课程"). onCreateView only inflates the layout and stores the
 * arguments. onResume creates a fresh list and adapter, sends the matching DataParser request, and
 * wires the item-click and search handlers. Results come back through mHandler, which replaces the
 * list contents. onPause and onStop both cancel outstanding requests.
 */
package com.ixvafen.zhongshuojiaoyu.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixvafen.zhongshuojiaoyu.A1_1_SouSuoActivity;
import com.ixvafen.zhongshuojiaoyu.A4_1_HeZuoDianDetailActivity;
import com.ixvafen.zhongshuojiaoyu.A4_1_WenXiuShiDetailActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.adapters.A4_Item_HeZuoDianAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.A4_Item_WenXiuShiAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShiPin;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class A4_ItemFragment extends BaseFragment {

	private A4_Item_HeZuoDianAdapter hezuodianAdapter;
	/**
	 * Only the list for the current title is created in onResume; the other list stays null.
	 */
	private ArrayList<A2_1_ShiPinTuWenFenLei> hezuodianList;
	private A4_Item_WenXiuShiAdapter wenxiushiAdapter;
	private ArrayList<A1_1_ShouYeShiPin> wenxiushiList;
	private String city_id;
	private ListView listview;
	private View view = null;
	/**
	 * The default value is overwritten in onCreateView by the "arg" argument, which must be
	 * present because title.equals is called on it later.
	 */
	private String title = "课程类别";
	private RelativeLayout rl_sousuo;
	private ProgressDialog progressDialog;
	/**
	 * Each case clears its list before adding, so every delivery shows exactly the latest result.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8192:// 分类list数据
				hezuodianList.clear();
				@SuppressWarnings("unchecked")
				ArrayList<A2_1_ShiPinTuWenFenLei> hezuodian = (ArrayList<A2_1_ShiPinTuWenFenLei>) msg.obj;
				hezuodianList.addAll(hezuodian);
				hezuodianAdapter.notifyDataSetChanged();
				break;
			case 8194:// 视频-文修士list数据
				wenxiushiList.clear();
				@SuppressWarnings("unchecked")
				ArrayList<A1_1_ShouYeShiPin> wenxiushi = (ArrayList<A1_1_ShouYeShiPin>) msg.obj;
				wenxiushiList.addAll(wenxiushi);
				wenxiushiAdapter.notifyDataSetChanged();
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle mBundle = getArguments();
		// city_id is forwarded to the search screen only from the channel mode.
		title = mBundle.getString("arg");
		city_id = mBundle.getString("city_id");
		view = inflater.inflate(R.layout.a4_fragment_item, container, false);
		listview = (ListView) view.findViewById(R.id.a4_fragment_item_listview);
		rl_sousuo = (RelativeLayout) view.findViewById(R.id.a4_fragment_item_sousuo);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The dialog closes after about one second on a background timer, independent of when the
		// list data arrives.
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

		// This runs on every resume, so the list, adapter, request and listeners are rebuilt each
		// time the fragment returns to the foreground.
		if (title.equals("课程类别")) {
			hezuodianList = new ArrayList<A2_1_ShiPinTuWenFenLei>();
			hezuodianAdapter = new A4_Item_HeZuoDianAdapter(getActivity(), hezuodianList);
			listview.setAdapter(hezuodianAdapter);
			DataParser.getChannels(getActivity().getApplicationContext(), 0, HttpUtils.getChannels(), null, mHandler);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					Intent ithzd = new Intent(getActivity(), A4_1_HeZuoDianDetailActivity.class);
					// The channel's channel_id is sent to the detail screen under the key
					// "store_id".
					ithzd.putExtra("store_id", hezuodianList.get(arg2).getChannel_id());
					startActivity(ithzd);
				}
			});
			rl_sousuo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent itmslm = new Intent();
					itmslm.putExtra("city_id", city_id);
					// Both modes open the search screen with type "shipin"; only this one also
					// passes city_id.
					itmslm.putExtra("type", "shipin");
					itmslm.setClass(getActivity().getApplicationContext(), A1_1_SouSuoActivity.class);
					startActivity(itmslm);
				}
			});
		} else if (title.equals("课程")) {
			wenxiushiList = new ArrayList<A1_1_ShouYeShiPin>();
			wenxiushiAdapter = new A4_Item_WenXiuShiAdapter(getActivity(), wenxiushiList);
			listview.setAdapter(wenxiushiAdapter);
			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("video_type", "0");
			String json3 = JsonUtils.toJson(map3);
			DataParser.getVideoList(getActivity().getApplicationContext(), 0, HttpUtils.getVideoList(json3), null,
					mHandler);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					Intent itwxs = new Intent(getActivity(), A4_1_WenXiuShiDetailActivity.class);
					// The video's video_id is sent to the detail screen under the key
					// "technician_id".
					itwxs.putExtra("technician_id", wenxiushiList.get(arg2).getVideo_id());
					startActivity(itwxs);
				}
			});
			rl_sousuo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent itss = new Intent();
					itss.putExtra("type", "shipin");
					itss.setClass(getActivity().getApplicationContext(), A1_1_SouSuoActivity.class);
					startActivity(itss);
				}
			});
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		DataParser.cancel(getActivity().getApplicationContext());
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Requests are cancelled on pause as well as on stop, so a result that arrives after
		// pausing is dropped, and onResume then requests the data again.
		DataParser.cancel(getActivity().getApplicationContext());
		System.gc();
	}
}
