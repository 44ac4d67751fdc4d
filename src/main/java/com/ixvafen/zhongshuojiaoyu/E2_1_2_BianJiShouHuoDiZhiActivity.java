/*
 * Edits one saved delivery address. The form starts from values passed in the launching intent. A
 * three-level picker for province, city and district loads each level from the server by asking
 * for the children of the id chosen one level up, with parent 0 for provinces. The pickers share
 * the id and name fields and the ProvinceBean lists; confirming a level requests the next one, and
 * mHandler fills the lists and name arrays when replies arrive. Saving, deleting and making the
 * address the default each send one JSON request keyed by address_id.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.entity.ProvinceBean;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class E2_1_2_BianJiShouHuoDiZhiActivity extends BaseActivity implements OnWheelChangedListener{

	private TextView txt_delete,txt_sheweimorendizhi;
	private TextView sheng,shi,qu;
	private EditText et_name,et_mobile,et_dizhi;

	/**
	 * The activity itself, passed wherever the network and toast helpers need a Context.
	 */
	private Context mContext = this;
	// 省
	private ArrayList<ProvinceBean> provinces;
	// 市
	private ArrayList<ProvinceBean> citys;
	// 区
	private ArrayList<ProvinceBean> countys;
	/**
	 * Holds whichever picker was built last; each picker method replaces it, and onClick shows it
	 * right after building it.
	 */
	private Dialog dialog;
	private ArrayList<String> arrayList;
	private String mCurrentProviceName;
	private String mCurrentCityName;
	/**
	 * All three pickers reuse the same layout and store their wheel in mViewProvince, so each
	 * updateCities method reads its index from that one field.
	 */
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	/**
	 * Names shown on the wheels, index for index with provinces and citys; the handler rebuilds
	 * each array from its list, so wheel position n maps to list entry n.
	 */
	private String[] mProvinceDatas;
	private String[] mCitysDatas;
	private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	private Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	private Map<String, String> mDistrictAreaIdsMap = new HashMap<String, String>();
	/**
	 * Selected ids, sent as province and city when saving; they start from the intent, and an
	 * empty id means that level has nothing chosen, which stops the level below from opening.
	 */
	private String mCurrentProviceId = "";
    private String mCurrentCityId="";

	private String mCurrentDistrictName = "";
	private String mCurrentDistrictId = "";
	protected String mCurrentAreaId = "";
	/**
	 * District names, index for index with countys, rebuilt by the handler in the same way as the
	 * other name arrays.
	 */
	private String[] mAreaDatas;
	/**
	 * is_default is compared with "0" to decide whether the set-default request is sent;
	 * address_id names the address in every request.
	 */
	private String is_default,address_id;

	private ProgressDialog progressDialog;

	/**
	 * Set to 1, 2 or 3 when a region label is clicked, so onChanged knows which level the shared
	 * wheel is choosing; it is set even when the city or district picker could not open.
	 */
	private int currentLevel;//当前level
	/**
	 * Reads the saved ids, then starts the province request (parent_id 0, tag 1) behind a loading
	 * dialog before filling the title bar and the form.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e2_1_2_activity_bianjishouhuodizhi);
		provinces = new ArrayList<ProvinceBean>();
		citys = new ArrayList<ProvinceBean>();
		countys = new ArrayList<ProvinceBean>();
		mCurrentProviceId  = getIntent().getStringExtra("shengid");
		mCurrentCityId  = getIntent().getStringExtra("shiid");
		mCurrentDistrictId  = getIntent().getStringExtra("quid");
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		Map<String, String> m=new HashMap<String,String>();
		m.put("parent_id","0");
		String jj= JsonUtils.toJson(m);
		
		DataParser.getAreas(mContext, 0, HttpUtils.getAreas(jj), null, mHandler,1);
		// Lets back dismiss the loading dialog without waiting for the reply.
		progressDialog.setCancelable(true);
		setTitleData();
		setData();
		
	}

	/**
	 * Binds the form and prefills name, mobile, detailed address and the three region labels from
	 * the intent; the labels show names, while the matching ids were read in onCreate.
	 */
	public void setData() {
		txt_delete = (TextView) findViewById(R.id.e2_1_2_activity_bianjishouhuodizhi_txtdelete);
		txt_sheweimorendizhi = (TextView) findViewById(R.id.e2_1_2_activity_bianjishouhuodizhi_txtsheweimorendizhi);
		sheng = (TextView) findViewById(R.id.e2_1_1_activity_bianjishouhuodizhi_sheng);
		shi = (TextView) findViewById(R.id.e2_1_1_activity_bianjishouhuodizhi_shi);
		qu = (TextView) findViewById(R.id.e2_1_1_activity_bianjishouhuodizhi_qu);
		
		et_name=(EditText) findViewById(R.id.e2_1_2_activity_bianjishouhuodizhi_etshouhuoren);
		et_mobile=(EditText) findViewById(R.id.e2_1_2_activity_bianjishouhuodizhi_etshoujihaoma);
		et_dizhi=(EditText) findViewById(R.id.e2_1_2_activity_bianjishouhuodizhi_etxiangxidizhi);
		
		
		et_name.setText(getIntent().getStringExtra("name"));
		et_mobile.setText(getIntent().getStringExtra("mobile"));
		et_dizhi.setText(getIntent().getStringExtra("dizhi"));
		
		sheng.setText(getIntent().getStringExtra("sheng"));
		shi.setText(getIntent().getStringExtra("shi"));
		qu.setText(getIntent().getStringExtra("qu"));

		setListener(txt_delete, txt_sheweimorendizhi, sheng, shi,qu);
		is_default = getIntent().getStringExtra("is_default");
		address_id = getIntent().getStringExtra("address_id");
		
	}

	/**
	 * Both the back button and the right text button go to onClick, which finishes on the first
	 * and saves on the second.
	 */
	public void setTitleData() {
		setTitleContent(R.drawable.title_blue_back, R.string.xiugai, R.string.bianjishouhuodizhi, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}
	
	/** 
	 * 验证手机格式 
	 */  
	public static boolean isMobileNO(String mobiles) {
		/* 
		第一位必定为1，第二位为3到9，其他位置的可以为0-9 
		*/  
		Pattern p = Pattern.compile("[1][3-9]\\d{9}");  
		// matches() needs the whole input to fit: "13812345678" passes, while "12812345678"
		// (second digit 2) and any 12-digit number fail.
		Matcher m = p.matcher(mobiles);  
		return m.matches();  
	} 

	/**
	 * Each region label opens its picker only when the level above has an id and the list is
	 * filled; otherwise it toasts and blanks the label. Save checks that the three fields are
	 * filled before it tests the mobile format.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.e2_1_1_activity_bianjishouhuodizhi_sheng:
			// The province list may not have arrived yet: the loading dialog can be cancelled.
			if(mProvinceDatas==null){
				Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
				break;
			}
			initPopWindowForCitys();
			dialog.show();
			currentLevel=1;
			break;
		case R.id.e2_1_1_activity_bianjishouhuodizhi_shi:
			// A city list exists only after a province is confirmed, so an empty province id or an
			// empty reply means there is nothing to pick.
			if(!mCurrentProviceId.equals("")){
				if(citys!=null){
					if(citys.size()>0){
						initPopWindowForCitys2();
						dialog.show();
					}
					else{
						Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
						shi.setText("");
					}
				}
				else{
					Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
					shi.setText("");
				}
			}
			else{
				Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
				shi.setText("");
			}
			currentLevel=2;
			break;
		case R.id.e2_1_1_activity_bianjishouhuodizhi_qu:
			if(!mCurrentCityId.equals("")){
				if(countys!=null){
					if(countys.size()>0){
						initPopWindowForCitys3();
						dialog.show();
						
					}
					else{
						Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
						qu.setText("");
					}
				}
				else{
					Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
					qu.setText("");
				}
			}
			else{
				Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
				qu.setText("");
			}
			currentLevel=3;
			break;
		case R.id.e2_1_2_activity_bianjishouhuodizhi_txtdelete:
			Map<String, String> m1=new HashMap<String,String>();
			m1.put("address_id",address_id);
			
			String j1= JsonUtils.toJson(m1);
			
			DataParser.AddressDelete(mContext, 0, HttpUtils.AddressDelete(j1), null, mHandler);
			break;
		case R.id.e2_1_2_activity_bianjishouhuodizhi_txtsheweimorendizhi:
			// Sends only when the address is not yet the default; is_default comes from the intent
			// and is not changed here.
			if (is_default.equals("0")) {
				Map<String, String> m=new HashMap<String,String>();
				m.put("address_id",address_id);
				m.put("is_default","1");
				String j= JsonUtils.toJson(m);
				DataParser.AddressMoRen(mContext, 0, HttpUtils.AddressMoRen(j), null, mHandler);
			}
			else {
				Toast.makeText(mContext, "已经是默认地址", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.right_text_btn:
			if(et_name.getText().toString().equals("")){
				Toast.makeText(mContext, "收货人姓名不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(et_mobile.getText().toString().equals("")){
				Toast.makeText(mContext, "收货人手机号码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(et_dizhi.getText().toString().equals("")){
				Toast.makeText(mContext, "收货人详细地址不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!isMobileNO(et_mobile.getText().toString())){  
			    Toast.makeText(mContext, "手机号码格式不正确，请输入正确的手机号码", Toast.LENGTH_SHORT).show();  
			    return;
			}
			// Ids go as they are. The three free-text values are URL-encoded as UTF-8 before JSON
			// conversion, so the space in "Room 3" becomes "+".
			Map<String, String> m=new HashMap<String,String>();
			m.put("address_id",address_id);
			m.put("province",mCurrentProviceId);
			m.put("city",mCurrentCityId);
			m.put("area",mCurrentDistrictId);
			try {
				m.put("consignee",java.net.URLEncoder.encode(et_name.getText().toString(),"UTF-8"));
				m.put("mobile",java.net.URLEncoder.encode(et_mobile.getText().toString(),"UTF-8"));
				m.put("address",java.net.URLEncoder.encode(et_dizhi.getText().toString(),"UTF-8"));
						
			} catch (UnsupportedEncodingException e) {
			}
			save(m);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 保存这个地址（添加地址的界面改为新建）
	 */
	protected void save(Map<String, String> m) {
		// Serializes the map and sends the edit request through mHandler.
		String j= JsonUtils.toJson(m);
		DataParser.editAddress(mContext, 0, HttpUtils.editAddress(j), null, mHandler);
	}

	/**
	 * 选择省份
	 * 
	 */
	private void initPopWindowForCitys() {
		// Builds a dialog anchored at the bottom with one wheel of province names. The cancel
		// button and taps outside both cancel the dialog, which runs the restore listener; confirm
		// requests that province's cities.
		dialog = new Dialog(mContext, R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_select_city);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);

		mViewProvince = (WheelView) window.findViewById(R.id.id_province);
		// The activity listens for scrolling; onChanged routes by currentLevel, which onClick sets
		// right after show.
		mViewProvince.addChangingListener(this);
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mProvinceDatas));
		mViewProvince.setVisibleItems(7);

	
		TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
		btn_cancel.getPaint().setFakeBoldText(true);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		TextView btn_confirm = (TextView) window.findViewById(R.id.btn_confirm);
		btn_confirm.getPaint().setFakeBoldText(true);
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSelectedResult();
				// Uses dismiss, not cancel, so the restore listener does not undo the confirmed
				// choice.
				dialog.dismiss();
			}
		});
		// This reads the wheel's starting item at once, so pressing confirm without scrolling
		// still selects the first entry; cancelling puts the earlier choice back.
		restoreOnCancel();
		updateCities();
	}
	
	/**
	 * 选择市
	 * 
	 */
	private void initPopWindowForCitys2() {
		// Same as the province picker but over mCitysDatas; confirm requests the districts of the
		// chosen city with tag 3.
		dialog = new Dialog(mContext, R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_select_city);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);

		mViewProvince = (WheelView) window.findViewById(R.id.id_province);
		mViewProvince.addChangingListener(this);
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mCitysDatas));
		mViewProvince.setVisibleItems(7);

	
		TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
		btn_cancel.getPaint().setFakeBoldText(true);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		TextView btn_confirm = (TextView) window.findViewById(R.id.btn_confirm);
		btn_confirm.getPaint().setFakeBoldText(true);
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSelectedResult2();
				dialog.dismiss();
			}
		});
		restoreOnCancel();
		updateCities2();
	}
	/**
	 * 选择区
	 * 
	 */
	private void initPopWindowForCitys3() {
		// District picker over mAreaDatas; confirm only updates the label, since districts are the
		// last level.
		dialog = new Dialog(mContext, R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_select_city);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);

		mViewProvince = (WheelView) window.findViewById(R.id.id_province);
		mViewProvince.addChangingListener(this);
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mAreaDatas));
		mViewProvince.setVisibleItems(7);

		
		TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
		btn_cancel.getPaint().setFakeBoldText(true);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		TextView btn_confirm = (TextView) window.findViewById(R.id.btn_confirm);
		btn_confirm.getPaint().setFakeBoldText(true);
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSelectedResult3();
				dialog.dismiss();
			}
		});
		restoreOnCancel();
		updateCities3();
	}
	
	
	/**
	 * 获取选择的结果--省
	 */
	private void showSelectedResult() {
		// Reopens the shared loading dialog until the city reply arrives; the province label is
		// set at once from the name that updateCities stored.
		progressDialog.show();
		Map<String, String> m=new HashMap<String,String>();
		m.put("parent_id",mCurrentProviceId+"");
		String j= JsonUtils.toJson(m);
		DataParser.getAreas(mContext, 0, HttpUtils.getAreas(j), null, mHandler,2);
		sheng.setText(mCurrentProviceName);
	}
	/**
	 * 获取选择的结果--市
	 */
	private void showSelectedResult2() {
		// Loads districts for the id that updateCities2 stored, then shows the city name right
		// away.
		progressDialog.show();
		Map<String, String> m=new HashMap<String,String>();
		m.put("parent_id",mCurrentCityId+"");
		String j= JsonUtils.toJson(m);
		DataParser.getAreas(mContext, 0, HttpUtils.getAreas(j), null, mHandler,3);
		shi.setText(mCurrentCityName);
	}
	/**
	 * 获取选择的结果--区
	 */
	private void showSelectedResult3() {
		qu.setText(mCurrentDistrictName);
	}
	
	
	/**
	 * 更新地区
	 */
	private void updateCities() {
		// Maps the wheel index to name and id through the parallel array and list, e.g. index 2
		// gives mProvinceDatas[2] and provinces.get(2). A new province drops the chosen city and
		// district, resetting their ids to empty and their labels to the placeholders. With an
		// empty list it only toasts and clears the province id, so the city label will refuse to
		// open.
		int pCurrent = mViewProvince.getCurrentItem();
		if(mProvinceDatas.length>0){
			mCurrentProviceName = mProvinceDatas[pCurrent];
			mCurrentProviceId = provinces.get(pCurrent).getArea_id();// 获取id
			shi.setText("市");
			qu.setText("区");
			mCurrentCityId = "";
			mCurrentDistrictId = "";
		}else {
			Toast.makeText(mContext, "没有相关数据", Toast.LENGTH_SHORT).show();
			mCurrentProviceId = "";
		}
	}
	
	/**
	 * The picker's wheel sets the ids (and clears the lower levels) as soon as it opens and as it
	 * moves, so closing it without confirm puts back the ids and labels it found.
	 */
	private void restoreOnCancel() {
		// Captured before the picker's first update runs, which is why each picker calls this
		// ahead of its update method. The province label needs no restoring because only confirm
		// writes it.
		final String provinceId = mCurrentProviceId, cityId = mCurrentCityId, districtId = mCurrentDistrictId;
		final CharSequence city = shi.getText(), district = qu.getText();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				mCurrentProviceId = provinceId;
				mCurrentCityId = cityId;
				mCurrentDistrictId = districtId;
				shi.setText(city);
				qu.setText(district);
			}
		});
	}

	/**
	 * Like updateCities one level down, over mCitysDatas and citys. An empty city list clears only
	 * the city id.
	 */
	private void updateCities2() {
		int pCurrent = mViewProvince.getCurrentItem();
		if(mCitysDatas.length>0){
			mCurrentCityName = mCitysDatas[pCurrent];
			mCurrentCityId = citys.get(pCurrent).getArea_id();// 获取id
			// A new city invalidates the district chosen earlier, as a new province does.
			qu.setText("区");
			mCurrentDistrictId = "";
		}else {
			Toast.makeText(mContext, "没有相关数据", Toast.LENGTH_SHORT).show();
			mCurrentCityId = "";
		}
	}
	/**
	 * Last level: stores the district name and id and clears nothing; an empty list clears the id,
	 * which is then sent as an empty area on save.
	 */
	private void updateCities3() {
		int pCurrent = mViewProvince.getCurrentItem();
		if(mAreaDatas.length>0){
			mCurrentDistrictName = mAreaDatas[pCurrent];
			mCurrentDistrictId = countys.get(pCurrent).getArea_id();// 获取id
		}else {
			Toast.makeText(mContext, "没有相关数据", Toast.LENGTH_SHORT).show();
			mCurrentDistrictId = "";
		}
	}
	
	
	/**
	 * Called on every scroll step of the shared wheel; the update method for the open level reads
	 * the new current item, so ids follow the wheel before confirm.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		if (currentLevel == 1) {//省选中，更新市
			updateCities();
		} else if (currentLevel == 2) {//市选中，更新区
			updateCities2();
		} else if (currentLevel == 3) {//区选中，更新区id
			updateCities3();
		}
	
	}
	
	/**
	 * Created with the activity on the main thread, so its messages run there and may touch views
	 * and dialogs. Each list branch clears its list, copies the ProvinceBean list from msg.obj and
	 * rebuilds the matching name array in the same order, keeping wheel index n tied to entry n.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Province list: dismisses the loading dialog first, then replaces provinces and
			// mProvinceDatas.
			case 20484:
				progressDialog.dismiss();
				provinces.clear();
				ArrayList<ProvinceBean> arrayList2=(ArrayList<ProvinceBean>)msg.obj;
				provinces.addAll(arrayList2);
		        mProvinceDatas = new String[provinces.size()];
		        for (int pro = 0; pro < provinces.size(); pro++) {
					mProvinceDatas[pro]=provinces.get(pro).getArea_name();
				}
		        break;
			// City list for the confirmed province; once it is filled, the city label can open its
			// picker.
			case 20485:
				citys.clear();
				ArrayList<ProvinceBean> arrayList3=(ArrayList<ProvinceBean>)msg.obj;
				citys.addAll(arrayList3);
				mCitysDatas = new String[citys.size()];
				for (int city = 0; city < citys.size(); city++) {
					mCitysDatas[city]=citys.get(city).getArea_name();
				}
				progressDialog.dismiss();
				break;
			// District list; the two print calls only log.
			case 20486:
				countys.clear();
				ToolsUtil.print("----", "456456 ============");
				ArrayList<ProvinceBean> arrayList4=(ArrayList<ProvinceBean>)msg.obj;
				countys.addAll(arrayList4);
				ToolsUtil.print("----", "area   123123 ============"+countys.size());
				mAreaDatas = new String[countys.size()];
				for (int area = 0; area < countys.size(); area++) {
					mAreaDatas[area]=countys.get(area).getArea_name();
				}
				progressDialog.dismiss();
				break;
			// These three branches show the string sent in msg.obj and close the screen.
			case 20488:
				String msg1 = (String)msg.obj;
				Toast.makeText(mContext,msg1 , Toast.LENGTH_SHORT).show();
				finish();
				break;
			case 20489:
				String msg04 = (String) msg.obj;
				Toast.makeText(mContext, msg04 , Toast.LENGTH_SHORT).show();
				finish();
				break;	
			case 20496:
				String msg05 = (String) msg.obj;
				Toast.makeText(mContext, msg05 , Toast.LENGTH_SHORT).show();
				finish();
				break;
			default:
				break;
			}

		}
	};
		

}
