/*
 * Search screen that sends the text typed into a box to one of five server listings, picked by the
 * intent's "type" extra, and shows the results in the matching list. onResume rebuilds the views
 * and adapters through initView, then calls initSouSuoData so any text already in the box is
 * searched again. A tap on the search view runs the same request through onClick. Each request is
 * handed to DataParser along with mHandler; the handler branches on msg.what, copies the returned
 * entities into the adapter's backing list and shows either that list or the no-result text.
 * onPause cancels any requests still pending for this context.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.adapters.HeZuoDianSouSuoAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.WenXiuShiSouSuoAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.A5_MingShiMingDianAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.A6_Item_YingPinAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.A6_Item_ZhaoPinAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.ListViewForScrollView;
import com.ixvafen.zhongshuojiaoyu.entity.A4_Item_HeZuoDian;
import com.ixvafen.zhongshuojiaoyu.entity.A4_Item_WenXiuShi;
import com.ixvafen.zhongshuojiaoyu.entity.A5_MingShiMingDian;
import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_YingPin;
import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_ZhaoPin;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class A1_1_SouSuoActivity1 extends BaseActivity{
	private EditText et_sousuo;
	private ListViewForScrollView listview_mingshilianmeng;
	private ListViewForScrollView listview_gaojijishi;
	private ListViewForScrollView listview_mingshimingdian;
	private ListViewForScrollView listview_zhaopin;
	private ListViewForScrollView listview_yingpin;
	private String old_text;
	private TextView tv_search;
	private TextView textView2;
	/**
	 * Kept as a field so the anonymous handler and click listeners can build dialogs and intents
	 * without reaching the outer instance through Outer.this.
	 */
	private Context mContext = this;
	private ArrayList<A4_Item_HeZuoDian> hezuodianList;
	private HeZuoDianSouSuoAdapter hezuodianAdapter;
	private ArrayList<A4_Item_WenXiuShi> wenxiushiList;
	private WenXiuShiSouSuoAdapter  wenxiushiAdapter;
	private  ArrayList<A5_MingShiMingDian> list_mingshimingdian;
	private  A5_MingShiMingDianAdapter adapter_mingshimingdian;
	private ProgressDialog progressDialog;
	/**
	 * Compared against five literal values: "合作店", "高级技师", "mingshimingdian", "招聘" and "应聘". Any
	 * other value matches no branch, so no request is sent.
	 */
	String type;
	private ImageView iv_b1_back;
	String salary_id = "0";
	String type_id = "0";
	/**
	 * URL-encoded search text, filled by initView and on each search tap; an empty string means no
	 * request is made.
	 */
	String str;
	//招聘
	private ArrayList<A6_Item_ZhaoPin> ZhaoPinList;
	private A6_Item_ZhaoPinAdapter ZhaoPinAdapter;
	String area_id;
	//应聘
	private ArrayList<A6_Item_YingPin> YingPinList;
	private A6_Item_YingPinAdapter yingpinAdater;
	String city_id;
	private TextView txt_tishi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_1_activity_sousuo1);
		// Read once here; every branch in initSouSuoData and onClick dispatches on this value.
		type = getIntent().getStringExtra("type");
		// Read here as well as on a tap, so a search re-run after a restore has them.
		area_id = getIntent().getStringExtra("area_id");
		city_id = getIntent().getStringExtra("city_id");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The order matters: initView binds the list views and sets str, and initSouSuoData reads
		// both. Because both run on every resume, each return to this screen starts with empty
		// adapters and repeats the search.
		initView();
		initSouSuoData();
	}
	/**
	 * Re-runs the current search with the city_id and area_id that onCreate read from the intent.
	 */
	public void initSouSuoData() {
		// str comes from initView, which encodes the box contents. An empty box encodes to "", so
		// the whole method does nothing.
		if (!str.equals("")) {
			// A dialog of its own: after a restore the box holds text before any tap.
			progressDialog=ProgressDialog.show(mContext, "", "请稍候...");
			progressDialog.setCancelable(true);
			// Each branch hides all five lists except the one for this type, so results from an
			// earlier type can't stay on screen.
			if (type.equals("合作店")) {
				listview_gaojijishi.setVisibility(View.GONE);
				listview_mingshimingdian.setVisibility(View.GONE);
				listview_yingpin.setVisibility(View.GONE);
				listview_zhaopin.setVisibility(View.GONE);
				listview_mingshilianmeng.setVisibility(View.VISIBLE);
				Map<String, String> map = new HashMap<String, String>();
				// The global id wins unless it holds the literal text "null". In that case the
				// intent's city_id is used, and city_id+"" turns a missing extra into "null" as
				// well.
				if(DataConstants.C1_CITY_ID4.equals("null")){
					map.put("city_id",city_id+"");
				}else{
					map.put("city_id",DataConstants.C1_CITY_ID4+"");
				}
				// str is already URL-encoded, so a typed "a b" goes into the JSON as "a+b".
				map.put("store_name", str);
				String json = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				// The filter JSON and the paging JSON are built separately and both go to the URL
				// helper; here the second one asks for page 1 with a page size of 100.
				map2.put("pagenumber", "1");
				map2.put("pagesize", "100");
				String json2 = JsonUtils.toJson(map2);
				// The result arrives later in mHandler, not as a return value; the handler branch
				// for this list dismisses the dialog opened above.
				DataParser.getCooperateStore(mContext, 0,
						HttpUtils.getCooperateStoreSelect(json, json2), null,mHandler);
			
			}else if(type.equals("高级技师")){
				listview_gaojijishi.setVisibility(View.VISIBLE);
				listview_mingshimingdian.setVisibility(View.GONE);
				listview_yingpin.setVisibility(View.GONE);
				listview_zhaopin.setVisibility(View.GONE);
				listview_mingshilianmeng.setVisibility(View.GONE);
				Map<String, String> map = new HashMap<String, String>();
				if(DataConstants.C1_CITY_ID4.equals("null")){
					map.put("city_id",city_id+"");
				}else{
					map.put("city_id",DataConstants.C1_CITY_ID4+"");
				}
				map.put("technician_name", str);
				String json = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				map2.put("pagesize", "100");
				String json2 = JsonUtils.toJson(map2);
				DataParser.getSeniorTechnician(mContext, 0,
						HttpUtils.getSeniorTechnicianSelect(json, json2), null,mHandler);
				
			}else if(type.equals("mingshimingdian")){
				listview_gaojijishi.setVisibility(View.GONE);
				listview_mingshimingdian.setVisibility(View.VISIBLE);
				listview_yingpin.setVisibility(View.GONE);
				listview_zhaopin.setVisibility(View.GONE);
				listview_mingshilianmeng.setVisibility(View.GONE);
				Map<String, String> map = new HashMap<String, String>();
				map.put("teacher_name",str);
				String json = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				map2.put("pagesize", "100");
				String json2 = JsonUtils.toJson(map2);
				DataParser.getFamousTeacher(mContext, 0,
						HttpUtils.getFamousTeacherSelect(json, json2), null,mHandler);
						
			}else if(type.equals("招聘")){
				
				
				listview_gaojijishi.setVisibility(View.GONE);
				listview_mingshimingdian.setVisibility(View.GONE);
				listview_yingpin.setVisibility(View.GONE);
				listview_zhaopin.setVisibility(View.VISIBLE);
				listview_mingshilianmeng.setVisibility(View.GONE);
				Map<String, String> map = new HashMap<String, String>();
				// Job searches filter by area_id and take it from C1_CITY_ID3, while the store and
				// technician searches use C1_CITY_ID4 and city_id.
				if(DataConstants.C1_CITY_ID3.equals("null")){
					map.put("area_id",area_id+"");
				}else{
					map.put("area_id",DataConstants.C1_CITY_ID3);
				}
				map.put("workname",str);
				String json = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				map2.put("pagesize", "100");
				String json2 = JsonUtils.toJson(map2);
				DataParser.getRecruit(mContext, 0,
						HttpUtils.getRecruitSelect(json, json2), null,mHandler);	
			}else if(type.equals("应聘")){
				
				
				listview_gaojijishi.setVisibility(View.GONE);
				listview_mingshimingdian.setVisibility(View.GONE);
				listview_yingpin.setVisibility(View.VISIBLE);
				listview_zhaopin.setVisibility(View.GONE);
				listview_mingshilianmeng.setVisibility(View.GONE);
				Map<String, String> map = new HashMap<String, String>();
				if(DataConstants.C1_CITY_ID3.equals("null")){
					map.put("area_id",area_id+"");
				}else{
					map.put("area_id",DataConstants.C1_CITY_ID3);
				}
				map.put("name",str);
				String json = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				map2.put("pagesize", "100");
				String json2 = JsonUtils.toJson(map2);
				DataParser.getVitae(mContext, 0,
						HttpUtils.getVitaeSelect(json, json2), null,mHandler);	
			}
		}
	}
	@Override
	public void onClick(View v) {
		// The base class's click handling runs first; this method then handles only the back and
		// search views.
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.iv_b1_back:
			finish();
			break;
		case R.id.tv_search:
			try {
				// Example: typing "a b" gives "a+b", and non-ASCII characters become %XX sequences
				// of their UTF-8 bytes. The encoded value is what goes into the JSON filters.
				str = URLEncoder.encode(et_sousuo.getText().toString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The dialog is opened before the empty check, so an empty box still shows it even
			// though no request follows.
			progressDialog=ProgressDialog.show(mContext, "", "请稍候...");
			progressDialog.setCancelable(true);//允许取消
			if (!str.equals("")) {
				
				if (type.equals("合作店")) {
					// Re-read from the intent on each tap, so the value sent matches the extra
					// even if city_id was changed since onCreate.
					city_id = getIntent().getStringExtra("city_id");
					listview_gaojijishi.setVisibility(View.GONE);
					listview_mingshimingdian.setVisibility(View.GONE);
					listview_yingpin.setVisibility(View.GONE);
					listview_zhaopin.setVisibility(View.GONE);
					listview_mingshilianmeng.setVisibility(View.VISIBLE);
					Map<String, String> map = new HashMap<String, String>();
					if(DataConstants.C1_CITY_ID4.equals("null")){
						map.put("city_id",city_id+"");
					}else{
						map.put("city_id",DataConstants.C1_CITY_ID4+"");
					}
					map.put("store_name", str);
					String json = JsonUtils.toJson(map);
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("pagenumber", "1");
					map2.put("pagesize", "100");
					String json2 = JsonUtils.toJson(map2);
					DataParser.getCooperateStore(mContext, 0,
							HttpUtils.getCooperateStoreSelect(json, json2), null,mHandler);
				
				}else if(type.equals("高级技师")){
					city_id = getIntent().getStringExtra("city_id");
					listview_gaojijishi.setVisibility(View.VISIBLE);
					listview_mingshimingdian.setVisibility(View.GONE);
					listview_yingpin.setVisibility(View.GONE);
					listview_zhaopin.setVisibility(View.GONE);
					listview_mingshilianmeng.setVisibility(View.GONE);
					Map<String, String> map = new HashMap<String, String>();
					if(DataConstants.C1_CITY_ID4.equals("null")){
						map.put("city_id",city_id+"");
					}else{
						map.put("city_id",DataConstants.C1_CITY_ID4+"");
					}
					map.put("technician_name", str);
					String json = JsonUtils.toJson(map);
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("pagenumber", "1");
					map2.put("pagesize", "100");
					String json2 = JsonUtils.toJson(map2);
					DataParser.getSeniorTechnician(mContext, 0,
							HttpUtils.getSeniorTechnicianSelect(json, json2), null,mHandler);
					
				}else if(type.equals("mingshimingdian")){
					listview_gaojijishi.setVisibility(View.GONE);
					listview_mingshimingdian.setVisibility(View.VISIBLE);
					listview_yingpin.setVisibility(View.GONE);
					listview_zhaopin.setVisibility(View.GONE);
					listview_mingshilianmeng.setVisibility(View.GONE);
					Map<String, String> map = new HashMap<String, String>();
					map.put("teacher_name",str);
					String json = JsonUtils.toJson(map);
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("pagenumber", "1");
					map2.put("pagesize", "100");
					String json2 = JsonUtils.toJson(map2);
					DataParser.getFamousTeacher(mContext, 0,
							HttpUtils.getFamousTeacherSelect(json, json2), null,mHandler);
							
				}else if(type.equals("招聘")){
					// The two job types re-read area_id the same way the store and technician
					// branches re-read city_id.
					area_id = getIntent().getStringExtra("area_id");
					
					listview_gaojijishi.setVisibility(View.GONE);
					listview_mingshimingdian.setVisibility(View.GONE);
					listview_yingpin.setVisibility(View.GONE);
					listview_zhaopin.setVisibility(View.VISIBLE);
					listview_mingshilianmeng.setVisibility(View.GONE);
					Map<String, String> map = new HashMap<String, String>();
					if(DataConstants.C1_CITY_ID3.equals("null")){
						map.put("area_id",area_id+"");
					}else{
						map.put("area_id",DataConstants.C1_CITY_ID3);
					}
					map.put("workname",str);
					String json = JsonUtils.toJson(map);
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("pagenumber", "1");
					map2.put("pagesize", "100");
					String json2 = JsonUtils.toJson(map2);
					DataParser.getRecruit(mContext, 0,
							HttpUtils.getRecruitSelect(json, json2), null,mHandler);
						
				}else if(type.equals("应聘")){
					area_id =getIntent().getStringExtra("area_id");
					listview_gaojijishi.setVisibility(View.GONE);
					listview_mingshimingdian.setVisibility(View.GONE);
					listview_yingpin.setVisibility(View.VISIBLE);
					listview_zhaopin.setVisibility(View.GONE);
					listview_mingshilianmeng.setVisibility(View.GONE);
					Map<String, String> map = new HashMap<String, String>();
					if(DataConstants.C1_CITY_ID3.equals("null")){
						map.put("area_id",area_id+"");
					}else{
						map.put("area_id",DataConstants.C1_CITY_ID3);
					}
					map.put("name",str);
					String json = JsonUtils.toJson(map);
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("pagenumber", "1");
					map2.put("pagesize", "100");
					String json2 = JsonUtils.toJson(map2);
					DataParser.getVitae(mContext, 0,
							HttpUtils.getVitaeSelect(json, json2), null,mHandler);	
				}
			}
				
			break;

		default:
			break;
		}
	}
	/**
	 * Runs on every resume and creates new empty lists and adapters each time, so results from a
	 * previous visit are dropped before the new search.
	 */
	private void initView() {
		txt_tishi = (TextView) findViewById(R.id.a1_1_activity_sousuo_txttishi);
		iv_b1_back = (ImageView) findViewById(R.id.iv_b1_back);
		et_sousuo = (EditText) findViewById(R.id.et_sousuo);
		// Brings the box above its siblings and moves focus into it, ready for typing.
		et_sousuo.bringToFront();
		et_sousuo.setFocusable(true);
		et_sousuo.setFocusableInTouchMode(true);
		et_sousuo.requestFocus();
		//合作店
		listview_mingshilianmeng = (ListViewForScrollView) findViewById(R.id.a1_1_activity_sousuo1_mingshilianmeng);
		hezuodianList = new ArrayList<A4_Item_HeZuoDian>();
		// Each adapter wraps the same list object that the handler later clears and refills, so
		// notifyDataSetChanged is enough to redraw it.
		hezuodianAdapter = new HeZuoDianSouSuoAdapter(mContext, hezuodianList);
		listview_mingshilianmeng.setAdapter(hezuodianAdapter);
		//高级技师
		listview_gaojijishi= (ListViewForScrollView) findViewById(R.id.a1_1_activity_sousuo1_gaojijishi);
		wenxiushiList = new ArrayList<A4_Item_WenXiuShi>();
		wenxiushiAdapter = new  WenXiuShiSouSuoAdapter(mContext, wenxiushiList);
		listview_gaojijishi.setAdapter(wenxiushiAdapter);
		//名师名店 适配器
		listview_mingshimingdian = (ListViewForScrollView) findViewById(R.id.a1_1_activity_sousuo1_mingshimingdian);
		list_mingshimingdian = new ArrayList<A5_MingShiMingDian>();
		adapter_mingshimingdian = new A5_MingShiMingDianAdapter(mContext,
				list_mingshimingdian);
		listview_mingshimingdian.setAdapter(adapter_mingshimingdian);
		
		//招聘
		listview_zhaopin = (ListViewForScrollView) findViewById(R.id.a1_1_activity_sousuo1_zhaopin);
		ZhaoPinList = new ArrayList<A6_Item_ZhaoPin>();
		ZhaoPinAdapter = new A6_Item_ZhaoPinAdapter(mContext, ZhaoPinList);
		listview_zhaopin.setAdapter(ZhaoPinAdapter);
		//应聘 
		listview_yingpin = (ListViewForScrollView) findViewById(R.id.a1_1_activity_sousuo1_yingpin);
		YingPinList = new ArrayList<A6_Item_YingPin>();
		yingpinAdater = new A6_Item_YingPinAdapter(mContext, YingPinList);
		listview_yingpin.setAdapter(yingpinAdater);
		
		try {
			// Captures any text the box already holds on resume, which initSouSuoData then
			// searches without a tap.
			str = URLEncoder.encode(et_sousuo.getText().toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		tv_search = (TextView) findViewById(R.id.tv_search);
		// onClick relies on these two views being registered; its switch handles only their ids.
		setListener(iv_b1_back,tv_search);
	}
	public void intentJump(Intent it, Class<?> nextActivity) {
		// Overwrites any component already set on the intent, then starts the target with this
		// activity as the source.
		it.setClass(mContext, nextActivity);
		startActivity(it);
	}
	/**
	 * 使用Handler处理服务器返回的消息
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			//合作店  
			case 8209:
				// Each branch dismisses the dialog first, then clears the backing list before
				// copying in the new results, so a repeat search replaces the old rows rather than
				// appending to them.
				progressDialog.dismiss();
				hezuodianList.clear();
				// msg.obj must be an ArrayList of this branch's entity type; any other object
				// fails this unchecked cast with a ClassCastException.
				ArrayList<A4_Item_HeZuoDian> listhezuodian = (ArrayList<A4_Item_HeZuoDian>) msg.obj;
				if (listhezuodian.size()>0) {
					txt_tishi.setVisibility(View.GONE);
					listview_mingshilianmeng.setVisibility(View.VISIBLE);
					hezuodianList.addAll(listhezuodian);
					hezuodianAdapter.notifyDataSetChanged();
					// The listener is set again on each non-empty result. The position it receives
					// indexes the same list the adapter shows, so the store_id matches the tapped
					// row.
					listview_mingshilianmeng
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							Intent ithzd = new Intent(mContext,
									A4_1_HeZuoDianDetailActivity.class);
							ithzd.putExtra("store_id",
									hezuodianList.get(arg2).getStore_id());
							startActivity(ithzd);
						}
					});
				}else {
					// With zero results the list is hidden and the hint text shown in its place.
					listview_mingshilianmeng.setVisibility(View.GONE);
					txt_tishi.setVisibility(View.VISIBLE);
				}
				break;
				
			// 高级技师
			case 8211:
				progressDialog.dismiss();
				wenxiushiList.clear();
				// Same pattern as the store branch, keyed on technician_id and opening the
				// technician detail screen.
				ArrayList<A4_Item_WenXiuShi> listjishi = (ArrayList<A4_Item_WenXiuShi>) msg.obj;
				if (listjishi.size()>0) {
					txt_tishi.setVisibility(View.GONE);
					listview_gaojijishi.setVisibility(View.VISIBLE);
					wenxiushiList.addAll(listjishi);
					wenxiushiAdapter.notifyDataSetChanged();
					listview_gaojijishi
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							Intent itwxs = new Intent(mContext,
									A4_1_WenXiuShiDetailActivity.class);
							itwxs.putExtra("technician_id",
									wenxiushiList.get(arg2).getTechnician_id());
							startActivity(itwxs);
						}
					});
				}else {
					listview_gaojijishi.setVisibility(View.GONE);
					txt_tishi.setVisibility(View.VISIBLE);
				}
				
				break;
				// 名师名店
			case 8214:
				progressDialog.dismiss();
				list_mingshimingdian.clear();
				ArrayList<A5_MingShiMingDian> listmingshi = (ArrayList<A5_MingShiMingDian>) msg.obj;
				if (listmingshi.size()>0) {
					txt_tishi.setVisibility(View.GONE);
					listview_mingshimingdian.setVisibility(View.VISIBLE);
					list_mingshimingdian.addAll(listmingshi);
					adapter_mingshimingdian.notifyDataSetChanged();
					listview_mingshimingdian
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									Intent intent = new Intent(mContext,A5_1_MingShiXiangQingActivity.class);
									// The teacher_id is read from the list when the row is tapped,
									// so it reflects the latest result set.
									intent.putExtra("teacher_id", list_mingshimingdian.get(arg2).getTeacher_id());
									startActivity(intent);
								}
							});
				} else {
					listview_mingshimingdian.setVisibility(View.GONE);
					txt_tishi.setVisibility(View.VISIBLE);
				}
				break;
				// 招聘
			case 8217:
				progressDialog.dismiss();
				ZhaoPinList.clear();
				ArrayList<A6_Item_ZhaoPin> data = (ArrayList<A6_Item_ZhaoPin>) msg.obj;
				if (data.size()>0) {
					txt_tishi.setVisibility(View.GONE);
					listview_zhaopin.setVisibility(View.VISIBLE);
					ZhaoPinList.addAll(data);
					ZhaoPinAdapter.notifyDataSetChanged();
					listview_zhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							Intent itzp = new Intent();
							itzp.setClass(mContext,A6_2_ZhaoPinDetailActivity.class);
							// The job-posting detail screen receives recruit_id from the tapped
							// row.
							itzp.putExtra("recruit_id", ZhaoPinList.get(arg2).getRecruit_id());
							startActivity(itzp);
						}
					});
				}else {
					listview_zhaopin.setVisibility(View.GONE);
					txt_tishi.setVisibility(View.VISIBLE);
				}
				
				break;
				//应聘
			case 8224:
				progressDialog.dismiss();
				YingPinList.clear();
				ArrayList<A6_Item_YingPin> data1 = (ArrayList<A6_Item_YingPin>) msg.obj;
				if (data1.size()>0) {
					// Here the list is shown before the hint is hidden; the two calls are
					// independent, so the order has no effect.
					listview_yingpin.setVisibility(View.VISIBLE);
					txt_tishi.setVisibility(View.GONE);
					YingPinList.addAll(data1);
					yingpinAdater.notifyDataSetChanged();
					listview_yingpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent ityp = new Intent();
							ityp.setClass(mContext,A6_1_YingPinDetailActivity.class);
							// The résumé detail screen receives vitae_id from the tapped row.
							ityp.putExtra("vitae_id", YingPinList.get(arg2).getVitae_id());
							startActivity(ityp);
						}
					});
				}else {
					listview_yingpin.setVisibility(View.GONE);
					txt_tishi.setVisibility(View.VISIBLE);
				}
				
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onPause() {
		super.onPause();
		// Cancels pending DataParser work for this context, so no result is delivered while the
		// screen is paused; onResume sends a new request. System.gc only suggests a collection to
		// the runtime.
		DataParser.cancel(mContext);
		System.gc();
	}
	/** 是否登录 */
	public boolean isLoged() {
		// Logged in means the stored "member_id" preference is neither null nor empty.
		return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
	}
}
