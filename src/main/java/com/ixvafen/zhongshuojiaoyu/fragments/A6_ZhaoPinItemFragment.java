/*
 * Shows one tab of a recruitment screen, either job postings ("招聘") or applicant résumés ("应聘"),
 * chosen by the "arg" fragment argument. On each resume it builds a fresh list and adapter, sends
 * an area/salary/type filter with fixed paging to DataParser, and fills the list when mHandler
 * receives the result. The two filter screens send back salary_id or type_id, and the next resume
 * uses them. The publish icon checks login and, for postings, member type before opening a publish
 * screen. Pending DataParser requests are cancelled on pause and on stop.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.A6_1_YingPinDetailActivity;
import com.ixvafen.zhongshuojiaoyu.A6_2_ZhaoPinDetailActivity;
import com.ixvafen.zhongshuojiaoyu.A6_3_FaBuYingPinActivity;
import com.ixvafen.zhongshuojiaoyu.A6_4_FaBuZhaoPinActivity;
import com.ixvafen.zhongshuojiaoyu.A6_5_XinZiQuJianActivity;
import com.ixvafen.zhongshuojiaoyu.A6_7_FaBuZhongQuanBuFenLeiActivity;
import com.ixvafen.zhongshuojiaoyu.E3_LoginActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.adapters.A6_Item_YingPinAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.A6_Item_ZhaoPinAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_YingPin;
import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_ZhaoPin;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class A6_ZhaoPinItemFragment extends BaseFragment{
	
	private View view = null;
	private TextView txt_quanbufenlei, txt_xinziqujian;
	private ImageView img_fabu;
	private ListView listview;
	private A6_Item_ZhaoPinAdapter adapter;
	private ArrayList<A6_Item_ZhaoPin> ZhaoPinList;
	private A6_Item_YingPinAdapter yingpinAdater;
	private ArrayList<A6_Item_YingPin> YingPinList;
	private ProgressDialog progressDialog;
	/**
	 * title and area_id are replaced from the arguments in onCreateView, so "183" only shows
	 * through if that argument is missing. salary_id and type_id start at "0" and change only in
	 * onActivityResult.
	 */
	private String title = null, area_id = "183", salary_id = "0", type_id = "0";

	/**
	 * Routes results by msg.what: one code fills the posting list and the other fills the résumé
	 * list. Each branch casts msg.obj to that list's element type.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 8217 :		// 招聘信息列表
					// The list is cleared and refilled in place rather than replaced, because the
					// adapter holds this same ArrayList instance.
					ZhaoPinList.clear();
					ArrayList<A6_Item_ZhaoPin> data = (ArrayList<A6_Item_ZhaoPin>) msg.obj;
					ZhaoPinList.addAll(data);
					adapter.notifyDataSetChanged();
					break;
				case 8224:		// 应聘信息列表
					YingPinList.clear();
					ArrayList<A6_Item_YingPin> data1 = (ArrayList<A6_Item_YingPin>) msg.obj;
					YingPinList.addAll(data1);
					yingpinAdater.notifyDataSetChanged();
					break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reads the "arg" and "area_id" keys, so the fragment has to be created with an arguments
		// Bundle.
		Bundle mBundle = getArguments();
		title = mBundle.getString("arg");
		area_id = mBundle.getString("area_id");
		view = inflater.inflate(R.layout.a6_fragment_zhaopin_item, container, false);
		txt_quanbufenlei = (TextView) view.findViewById(R.id.a6_fragment_zhaopin_item_txtquanbufenlei);
		txt_xinziqujian = (TextView) view.findViewById(R.id.a6_fragment_zhaopin_item_txtxinziqujian);
		img_fabu = (ImageView) view.findViewById(R.id.a6_fragment_zhaopin_item_imgfabu);
		listview = (ListView) view.findViewById(R.id.a6_fragment_zhaopin_item_listview);
		// These are the three views whose ids onClick switches on.
		setListener(txt_quanbufenlei, txt_xinziqujian, img_fabu);
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		progressDialog = ProgressDialog.show(getActivity(), "", "正在加载...");
		// Runs on every resume, including the return from a filter screen, so the list is rebuilt
		// and requested again with the current salary_id and type_id.
		if (title.equals("招聘")) {
			ZhaoPinList = new ArrayList<A6_Item_ZhaoPin>();
			adapter = new A6_Item_ZhaoPinAdapter(getActivity().getApplicationContext(), ZhaoPinList);
			listview.setAdapter(adapter);
			
			Map<String, String> map = new HashMap<String, String>();
			// The literal text "null" in C1_CITY_ID3 means no city is stored, and the fragment's
			// own area_id is sent instead.
			if (DataConstants.C1_CITY_ID3.equals("null")) {
				map.put("area_id", String.valueOf(area_id));			// 地区
			} else {
				map.put("area_id", DataConstants.C1_CITY_ID3);			// 地区
			}
			map.put("salary_id", String.valueOf(salary_id));		// 薪资（默认0，查全部）
			map.put("type_id", String.valueOf(type_id));			// 分类（默认0，查全部）
			String json = JsonUtils.toJson(map);
			Map<String, String> map1 = new HashMap<String, String>();
			// Only page 1 is requested, with 100 rows, so at most 100 entries are shown.
			map1.put("pagenumber", "1");
			map1.put("pagesize", "100");
			String json1 = JsonUtils.toJson(map1);
			// The result comes back asynchronously through mHandler, which refreshes the adapter
			// built above.
			DataParser.getRecruit(getActivity().getApplicationContext(), 0, HttpUtils.getRecruit(json, json1), null, mHandler);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					Intent itzp = new Intent();
					itzp.setClass(getActivity(), A6_2_ZhaoPinDetailActivity.class);
					// The clicked position arg2 indexes ZhaoPinList directly; the list has no
					// header rows to offset it.
					itzp.putExtra("recruit_id", ZhaoPinList.get(arg2).getRecruit_id());
					startActivity(itzp);
				}
			});
		} else if (title.equals("应聘")) {
			// Only the résumé branch makes the publish icon visible here.
			img_fabu.setVisibility(View.VISIBLE);
			YingPinList = new ArrayList<A6_Item_YingPin>();
			yingpinAdater = new A6_Item_YingPinAdapter(getActivity().getApplicationContext(), YingPinList);
			listview.setAdapter(yingpinAdater);

			Map<String, String> map = new HashMap<String, String>();
			if (DataConstants.C1_CITY_ID3.equals("null")) {
				map.put("area_id", String.valueOf(area_id));
			} else {
				map.put("area_id", DataConstants.C1_CITY_ID3);
			}
			map.put("salary_id", String.valueOf(salary_id));		// 薪资（默认0，查全部）
			map.put("type_id", String.valueOf(type_id));			// 分类（默认0，查全部）			
			String json = JsonUtils.toJson(map);			
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("pagenumber", "1");
			map1.put("pagesize", "100");
			String json1 = JsonUtils.toJson(map1);
			DataParser.getVitae(getActivity().getApplicationContext(), 0, HttpUtils.getVitae(json, json1), null, mHandler);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					Intent ityp = new Intent();
					ityp.setClass(getActivity(), A6_1_YingPinDetailActivity.class);
					ityp.putExtra("vitae_id", YingPinList.get(arg2).getVitae_id());
					startActivity(ityp);
				}
			});
		}
		// Closes the loading dialog after a fixed one-second wait, whether or not the request has
		// finished.
		new Thread(){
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
	
	

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.a6_fragment_zhaopin_item_txtquanbufenlei :		// 全部分类
				Intent itqbfl = new Intent();
				itqbfl.setClass(getActivity(), A6_7_FaBuZhongQuanBuFenLeiActivity.class);
				// Both filter screens use request code 0, so onActivityResult tells them apart by
				// result code.
				startActivityForResult(itqbfl, 0);
				break;
			case R.id.a6_fragment_zhaopin_item_txtxinziqujian :			// 薪资区间
				Intent itxzqj = new Intent();
				itxzqj.setClass(getActivity(), A6_5_XinZiQuJianActivity.class);
				startActivityForResult(itxzqj, 0);
				break;
			case R.id.a6_fragment_zhaopin_item_imgfabu :				// 发布
				// A user counts as logged in when a member_id is stored; anyone else is sent to
				// the login screen.
				if (isLoged()) {
					if (title.equals("招聘")) {
						// Publishing a posting is allowed only for member_type "2" or "3". Any
						// other value shows a toast and opens nothing.
						if (getSharedPreferenceValue("member_type").equals("2") || getSharedPreferenceValue("member_type").equals("3")) {
							Intent itfb = new Intent();
							itfb.setClass(getActivity(), A6_4_FaBuZhaoPinActivity.class);
							startActivity(itfb);
						} else {
							Toast.makeText(getActivity().getApplicationContext(), "您暂无此权限，请开通金卡会员", Toast.LENGTH_SHORT).show();
						}
					} else if (title.equals("应聘")) {
						Intent itfb = new Intent();
						itfb.setClass(getActivity(), A6_3_FaBuYingPinActivity.class);
						startActivity(itfb);
					}
				} else {
					Intent it = new Intent();
					it.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
					startActivity(it);
				}
				break;
		}
	}
	
	/**
	 * Returns true only when the stored member_id is non-empty, so an empty or missing value reads
	 * as logged out.
	 */
	public boolean isLoged(){
		if(TextUtils.isEmpty(getSharedPreferenceValue("member_id"))){
			return false ;
		}else{
			return true ;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0x1001 carries salary_id and 0x1002 carries type_id. Any other result, such
		// as backing out of the screen, leaves both filters unchanged.
		if (requestCode == 0 && resultCode == 0x1001) {
			salary_id = data.getStringExtra("salary_id");
		}
		if (requestCode == 0 && resultCode == 0x1002) {
			type_id = data.getStringExtra("type_id");
		}
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		// Cancels pending DataParser requests so a late response does not arrive after the
		// fragment has stopped.
		DataParser.cancel(getActivity().getApplicationContext());
		System.gc();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Both onPause and onStop cancel requests, and the next onResume reissues them.
		DataParser.cancel(getActivity().getApplicationContext());
		System.gc();
	}

}
