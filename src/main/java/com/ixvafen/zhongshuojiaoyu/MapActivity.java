/*
 * Lets the user pick a city, either from a server list or from the device's position, and passes
 * the choice to other screens through DataConstants. initView starts the list request.
 * res_getCityList tags each city with an initial letter, sorts the list and binds it, and the
 * SideBar jumps to a letter's first row. A tap writes the chosen name and id into the
 * DataConstants pair picked by the "tag" extra and finishes. dingwei runs on create and on every
 * resume, fills the shared lat/lng fields and asks the server for the city at that spot.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ixvafen.zhongshuojiaoyu.adapters.SortAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.SideBar;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.model.SortModel;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.CharacterParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.LocationObsever;
import com.ixvafen.zhongshuojiaoyu.utils.LocationUtil;
import com.ixvafen.zhongshuojiaoyu.utils.PinyinComparator;
import com.ixvafen.zhongshuojiaoyu.utils.Tools;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 地图Activity
 * 
 */
public class MapActivity extends BaseActivity {
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private ImageView im_b101_back;
	/**
	 * Filled only by res_cityname, from data.city_name and data.city_id.
	 */
	String city_name,city_id;
	private DiaryLocationObsever mObs = null;
	private ProgressDialog progressDialog;
	private CharacterParser characterParser;
	/**
	 * The raw server list. filledData edits it in place and returns the same object, so after a
	 * load both list fields name one list, in sorted order.
	 */
	private List<SortModel> SourceDateList;
	/**
	 * The sorted list behind the adapter, so a row position in the ListView indexes this list
	 * directly.
	 */
	private List<SortModel> SourceDateList1;
	/** 排序 */
	private PinyinComparator pinyinComparator;
	/**
	 * The last city resolved by res_getCityName or res_getCityName1; area_idx holds its id.
	 */
	String citynamex;
	String area_idx;
	private TextView tv_findcityname,tv_dangqiancity;
	LocationUtil mLocationUtil;
	private TextView middletitle;
	/**
	 * Shared by dingwei, setLocationDes and the tv_findcityname click. Both stay 0.0 until a fix
	 * is read, and requests are still sent with those values.
	 */
	private double lat;
	private double lng;
	/** dingwei's network listener: one for the screen, registered again on each resume, removed at destroy */
	private LocationListener locationListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_b1_01_map);
		middletitle = (TextView) findViewById(R.id.ui_b1_01_map_middletitle);
		// Set before initView, so the header shows the launcher's city until a located city
		// replaces it.
		middletitle.setText("当前城市-" + getIntent().getStringExtra("cityname"));
		initView();
		// initView has already created progressDialog, which res_cityname dismisses, so this call
		// must come after it.
		dingwei();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, after onCreate's call on the first start, so each return to the
		// screen re-reads the location and asks again for the city.
		dingwei();
	}

	private void initView() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		tv_findcityname = (TextView) findViewById(R.id.tv_findcityname);
		tv_dangqiancity = (TextView) findViewById(R.id.tv_dangqiancity);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		im_b101_back = (ImageView) findViewById(R.id.im_b101_back);

		String tv_zj1 = getSharedPreferenceValue("tv_zj1");
		if (!tv_zj1.equals("")) {

		}
		String tv_zj2 = getSharedPreferenceValue("tv_zj2");
		if (!tv_zj2.equals("")) {

		}
		String tv_zj3 = getSharedPreferenceValue("tv_zj3");
		if (!tv_zj3.equals("")) {

		}
		// mObs receives LocationUtil's callbacks, and its notifyChange turns them into
		// setLocationDes states.
		mObs = new DiaryLocationObsever();
		mLocationUtil= new LocationUtil();
		mLocationUtil.initiLocationUtil(MapActivity.this, mObs);
		mLocationUtil.RefreshGPS(true);
	
		// The sidebar shows the touched letter in the dialog view.
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置（列表还没到时没有）
				int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Expects the launching intent to carry a "tag" extra. The values "1" to "5"
				// choose a DataConstants pair; any other value stores nothing but still closes the
				// screen.
				if (getIntent().getStringExtra("tag").equals("1")) {
					DataConstants.C1_CITY = SourceDateList1.get(position).getArea_name();
					DataConstants.C1_CITY_ID = SourceDateList1.get(position).getArea_id();
				} else if (getIntent().getStringExtra("tag").equals("2")) {
					DataConstants.C1_CITY1 = SourceDateList1.get(position).getArea_name();
					DataConstants.C1_CITY_ID1 = SourceDateList1.get(position).getArea_id();
				} else if (getIntent().getStringExtra("tag").equals("3")) {
					DataConstants.C1_CITY3 = SourceDateList1.get(position).getArea_name();
					DataConstants.C1_CITY_ID3 = SourceDateList1.get(position).getArea_id();
				} else if (getIntent().getStringExtra("tag").equals("4")) {
					DataConstants.C1_CITY4 = SourceDateList1.get(position).getArea_name();
					DataConstants.C1_CITY_ID4 = SourceDateList1.get(position).getArea_id();
				} else if (getIntent().getStringExtra("tag").equals("5")) {
					DataConstants.C1_CITY5 = SourceDateList1.get(position).getArea_name();
					DataConstants.C1_CITY_ID5 = SourceDateList1.get(position).getArea_id();
				}
				finish();
			}
		});
		// Shown before the list request and cancelable by the user; the success handlers dismiss
		// it.
		progressDialog = ProgressDialog.show(this, "", "请稍后...");
		progressDialog.setCancelable(true);
		HttpUtils.getCityList(res_getCityList);
		setListener(im_b101_back, tv_findcityname);
	}

	JsonHttpResponseHandler res_getCityList = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			// Dismissed first, so the dialog closes even when the parsing below fails.
			progressDialog.dismiss();
			Tools.Log("res_getAddress=" + response);
			try {
				// Reads the array at data.citylist with fastjson and maps each element to a
				// SortModel.
				JSONArray area_list = JSON.parseObject(response.toString()).getJSONObject("data").getJSONArray("citylist");
				SourceDateList = JSONArray.parseArray(area_list.toString(), SortModel.class);
				SourceDateList1 = filledData(SourceDateList);
				// Sorting happens before the adapter is built, so adapter rows and SourceDateList1
				// share one order, which onItemClick relies on.
				Collections.sort(SourceDateList1, pinyinComparator);
				adapter = new SortAdapter(getApplicationContext(), SourceDateList1);
				sortListView.setAdapter(adapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Sets each model's area_type to the upper-cased first character of its name's converted
	 * spelling when that character is a letter A-Z, and to "#" otherwise. A spelling starting with
	 * "b" gives "B"; one starting with a digit gives "#". The list is changed in place and then
	 * returned.
	 */
	private List<SortModel> filledData(List<SortModel> date) {
		for (int i = 0; i < date.size(); i++) {
			SortModel sortModel = date.get(i);
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date.get(i).getArea_name());
			// 正则表达式，判断首字母是否是英文字母
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				sortModel.setArea_type(sortString.toUpperCase());
			} else {
				sortModel.setArea_type("#");
			}
		}
		return date;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.im_b101_back:
			finish();
			break;
		case R.id.tv_findcityname:

			// The reply, in res_getCityName1, stores the located city for the "tag" and closes the
			// screen.
			HttpUtils.getCityName(res_getCityName1, lng, lat);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops LocationUtil and drops the network listener dingwei may have registered, then
		// cancels DataParser work tied to this screen.
		mLocationUtil.destroy();
		mLocationUtil = null;
		if (locationListener != null) {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
		}
		DataParser.cancel(this);
	}

	private class DiaryLocationObsever extends LocationObsever{

		@Override
		public void notifyChange(int arg,String des) {
			System.out.println("====notifyChange arg="+arg+"des="+des);
			switch (arg) {
			case 0:
				setLocationDes(1, null);
				break;
			case 3:
				setLocationDes(2, des);
				break;
			case 4:
				setLocationDes(1, null);
				break;
			case 5:
				System.out.println("====get location des="+des);
				setLocationDes(0, null);
				break;
			case 6:
				setLocationDes(2, des);
				break;
			case 7:
				setLocationDes(0, null);
				break;
			case 8:
				setLocationDes(1, null);
				break;
			case 9:
				setLocationDes(1, null);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Only state 2 changes data: it turns des into coordinates and asks the server for the city,
	 * whose answer arrives in res_getCityName.
	 */
	private void setLocationDes(int state,String des){
		switch (state) {
		case 0:
			int p = LocationUtil.getLastLocation().length();
			if(p > 0){
				
			}else{
			
			}
			break;
		case 1:
			getString(R.string.cannot_find_location);
	
			break;
		case 2:
			if (des != null) {
				  // des is read as "lat,lng", so "30.5,114.3" gives lat 30.5 and lng 114.3. A
				  // string with no comma, or with a part that is not a number, throws here.
				  String[] spStr = des.split(",");
                  lng = Double.parseDouble(spStr[1]);
                  lat = Double.parseDouble(spStr[0]);
                  HttpUtils.getCityName(res_getCityName, lng, lat);
			}
			break;
		}
	}

	JsonHttpResponseHandler res_getCityName1 = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			progressDialog.dismiss();
			Tools.Log("res_pointsMallresponse=" + response);
			JSONObject datas = null;
			String error = null;
			try {
				datas = response.getJSONObject("data");
				if (!"1".equals(response.getJSONObject("status").getString("succeed"))) {
					error = response.getJSONObject("status").getString("message");
				}
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
			// error stays null when status.succeed is "1" (or status could not be read); otherwise it
			// holds status.message, which is logged and not applied.
			if (error == null) {
				try {
					citynamex = datas.getString("area_name");
					area_idx = datas.getString("area_id");
					tv_findcityname.setText(citynamex);
					tv_dangqiancity.setText(citynamex);
					middletitle.setText("当前城市-" + citynamex);
					// The "tag" extra picks which DataConstants name/id pair receives the city.
					if (getIntent().getStringExtra("tag").equals("1")) {
						DataConstants.C1_CITY = citynamex;
						DataConstants.C1_CITY_ID = area_idx;
					} else if (getIntent().getStringExtra("tag").equals("2")) {
						DataConstants.C1_CITY1 = citynamex;
						DataConstants.C1_CITY_ID1 = area_idx;
					} else if (getIntent().getStringExtra("tag").equals("3")) {
						DataConstants.C1_CITY3 = citynamex;
						DataConstants.C1_CITY_ID3 = area_idx;
					} else if (getIntent().getStringExtra("tag").equals("4")) {
						DataConstants.C1_CITY4 = citynamex;
						DataConstants.C1_CITY_ID4 = area_idx;
					} else if (getIntent().getStringExtra("tag").equals("5")) {
						DataConstants.C1_CITY5 = citynamex;
						DataConstants.C1_CITY_ID5 = area_idx;
					}
					Intent mapit = new Intent(MapActivity.this,MainActivity.class);//创建Intent。
					// "cityname" is put twice; the later put with citynamex replaces this one.
					mapit.putExtra("cityname",tv_findcityname.getText().toString());
					mapit.putExtra("lng", lng);
					mapit.putExtra("lat", lat);
					mapit.putExtra("cityname", citynamex);
					mapit.putExtra("cityid", area_idx);
					// Result code 4 is the one the job-post form (A6_4) reads the city from.
					MapActivity.this.setResult(4, mapit);//设置要返回的值。
					finish();
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
			} else {
				Tools.Log("res_Points_error=" + error);

			}
		}

	};
	
	/**
	 * Handles the reply to setLocationDes state 2 and only updates the three labels.
	 */
	JsonHttpResponseHandler res_getCityName = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			progressDialog.dismiss();
			Tools.Log("res_pointsMallresponse=" + response);
			JSONObject datas = null;
			String error = null;
			try {
				datas = response.getJSONObject("data");
				// error is non-null whenever status.errcode is present, whatever its value. The
				// labels are updated only when reading it threw, for example when the key is
				// absent.
				error = response.getJSONObject("status").getString("errcode");
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
			if (error == null) {
				try {
					citynamex = datas.getString("area_name");
					area_idx = datas.getString("area_id");
					tv_findcityname.setText(citynamex);
					tv_dangqiancity.setText(citynamex);
					middletitle.setText("当前城市-" + citynamex);
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
			} else {
				Tools.Log("res_Points_error=" + error);

			}
		}

	};
	  //定位   
    public void dingwei(){   
    	//获取地理位置管理器   
    	LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);  
    	String locationProvider;  
    	// With GPS on, only the last known GPS fix is read and no listener is registered;
    	// otherwise the network provider is used.
    	if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){   
    		//GPS定位   
    		locationProvider = LocationManager.GPS_PROVIDER;  
    		Location location = locationManager.getLastKnownLocation(locationProvider);  
    		if(location != null){
    			lat  = location.getLatitude(); //纬度  
    			lng = location.getLongitude(); //经度  
    		}
    	}else{   
    		locationProvider = LocationManager.NETWORK_PROVIDER;       
    		// Created once and then reused, so every resume registers the same listener object,
    		// which onDestroy removes.
    		if (locationListener == null) locationListener = new LocationListener(){ 
    			public void onLocationChanged(Location location) { 
    				if(location!=null){ 
    					ToolsUtil.print("----","Location changed : Lat: " 
    							+ location.getLatitude() + " Lng: " 
    							+ location.getLongitude()); 

    				} 
    			} 

    			public void onProviderDisabled(String provider){ 

    			} 

    			public void onProviderEnabled(String provider){ 

    			} 

    			public void onStatusChanged(String provider, int status,Bundle extras){ 

    			} 
    		}; 
    		// Requests updates at most every 1000 ms with no minimum distance. The listener only
    		// logs; lat/lng come from the last known fix read next.
    		locationManager.requestLocationUpdates( 
    				LocationManager.NETWORK_PROVIDER, 1000, 0,locationListener); 

    		Location location = locationManager 
    				.getLastKnownLocation(locationProvider); 
    		// With no fix, the previous lat/lng values are kept.
    		if(location!=null){ 
    			lat = location.getLatitude(); // 纬度    
    			lng = location.getLongitude(); // 经度  
    		} 		
    	} 
    	// The reply arrives in res_cityname.
    	HttpUtils.getCityName(res_cityname, lng, lat);
    } 
	
	JsonHttpResponseHandler res_cityname = new JsonHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			Toast.makeText(MapActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			progressDialog.dismiss();
			super.onSuccess(statusCode, headers, response);

			try {
				// All four keys are read before any branch, so one missing key skips both branches
				// through the catch.
				JSONObject status = response.getJSONObject("status");
				String succeed = status.getString("succeed");
				String error_desc = status.getString("message");
				JSONObject data = response.getJSONObject("data");
				city_name = data.getString("city_name");
				city_id = data.getString("city_id");
				// "0" shows a still-locating toast and changes nothing; "1" shows and stores the
				// city; any other value does nothing.
				if (succeed.equals("0")) {
					Toast.makeText(MapActivity.this, "GPS正在定位", Toast.LENGTH_SHORT).show();
				} else if (succeed.equals("1")) {
					tv_findcityname.setText(city_name + "");
					// Unlike list taps, this always writes the first DataConstants pair, whatever
					// the "tag" extra says, and saves the name under the city_name preference.
					DataConstants.C1_CITY = city_name;
					DataConstants.C1_CITY_ID = city_id;
					putSharedPreferenceValue("city_name", city_name);
				}
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
		}
	};
}
