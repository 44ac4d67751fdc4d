/*
 * A job-posting form screen: the user fills in text fields, picks a salary range, category and
 * city on other screens, and can attach a 150x150 cropped picture from the gallery or camera. On
 * submit, each field is validated in a fixed order, and only when every check passes is
 * uploadAvatar called to send the fields and the picture file through HttpUtils.postZhaoPinAvatar.
 * Picker results come back through onActivityResult into salary_id, type_id, area_id and cityname,
 * while the picture flow runs gallery or camera, then crop, then savaBitmap, which sets photoFile.
 * The city is also shared through the static DataConstants.C1_CITY1 and C1_CITY_ID1: onResume
 * reads them, and onDestroy resets them to the string "null".
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.ixvafen.zhongshuojiaoyu.custome.UIDialog;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.utils.HttpErrorHandler;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class A6_4_FaBuZhaoPinActivity extends BaseActivity {

	private Context mContext = this;
	private ImageView img_head;
	private TextView txt_lijifabu;
	private ProgressDialog progressDialog;
	private File photoFile;
	private String timeString;
	private EditText et_workname;
	private EditText et_number ;
	private EditText et_location;
	private EditText et_jobdescription;
	private EditText et_companyname;
	private EditText et_companylocat;
	private EditText et_companyscale;
	private EditText et_companybrief;
	private EditText et_companynature;
	private EditText et_companyindustry;
	private EditText et_telephone;
	
	
	private LinearLayout ll_xinziqujian;
	private TextView et_xinziqujian;	
	private String salary_id;
	private String salary_name;

	private LinearLayout ll_quanbufenlei;
	private TextView et_quanbufenlei;	
	private String type_id;
	private String type_name;
	
	private LinearLayout ll_xuanzechengshi;
	private TextView et_xuanzechengshi;
	private String recruit_id;
	/**
	 * Starts non-null as "183", so the submit check on area_id passes even before any city is
	 * chosen, unless a later assignment from a result or from DataConstants makes it null.
	 */
	private String area_id = "183";
	private String cityname;
	public String ErweimaUrl = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a6_4_activity_fabuzhaopin);
		// The dialog is dismissed after about one second by a background thread, whether or not
		// anything has loaded.
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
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
		progressDialog.setCancelable(true);
		initTitleData();
		// initData must run here because onResume, which follows onCreate, already uses
		// et_quanbufenlei, et_xinziqujian and et_xuanzechengshi.
		initData();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		et_quanbufenlei.setTextColor(getResources().getColor(R.color.text_gray));
		et_xinziqujian.setTextColor(getResources().getColor(R.color.text_gray));
		et_xuanzechengshi.setTextColor(getResources().getColor(R.color.text_gray));
		// The literal string "null", which onDestroy writes back, means no city is shared.
		// Otherwise the shared name and id replace cityname and area_id on every resume, including
		// the one right after onActivityResult, so they override a city set by result code 4.
		if(!DataConstants.C1_CITY1.equals("null")){
			et_xuanzechengshi.setText(DataConstants.C1_CITY1);
			cityname = DataConstants.C1_CITY1;
			area_id = DataConstants.C1_CITY_ID1;
		}else{
		    et_xuanzechengshi.setText("请选择城市");	
		}
		
	}
	
	
    public void initData(){
		img_head = (ImageView) findViewById(R.id.a6_4_activity_fabuzhaopin_imghead);  //头像
		
		et_workname = (EditText) findViewById(R.id.a6_4_activity_fabuzhaopin_etworkname);
		et_number = (EditText) findViewById(R.id.a6_4_activity_fabuzhaopin_etnumber);
		et_location = (EditText) findViewById(R.id.a6_4_activity_fabuzhaopin_etlocation);
		et_jobdescription = (EditText) findViewById(R.id.a6_4_activity_fabuzhaopin_etjob_description);
		et_companyname = (EditText) findViewById(R.id.a6_4_activity_fabuzhaopin_etcompany_name);
		et_companylocat = (EditText) findViewById(R.id.a6_4_activity_fabuzhaopin_etcompany_locat);
		et_companyscale = (EditText) findViewById(R.id.a6_4_activity_fabuzhaopin_etcompany_scale);
		et_companybrief = (EditText) findViewById(R.id.a6_4_activity_fabuzhaopin_etcompany_brief);
		et_companynature = (EditText) findViewById(R.id.a6_4_activity_fabuzhaopin_etcompany_natrue);
		et_companyindustry = (EditText) findViewById(R.id.a6_4_activity_fabuzhaopin_etcompany_industry);
		et_telephone = (EditText) findViewById(R.id.a6_4_activity_fabuzhaopin_ettelephone);
		
		ll_xinziqujian = (LinearLayout) findViewById(R.id.a6_4_activity_fabuzhaopin_llxinziqujian);
		et_xinziqujian = (TextView) findViewById(R.id.a6_4_activity_fabuzhaopin_etxinziqujian);
		ll_quanbufenlei = (LinearLayout) findViewById(R.id.a6_4_activity_fabuzhaopin_llxuanzefenlei);
		et_quanbufenlei = (TextView) findViewById(R.id.a6_4_activity_fabuzhaopin_etxuanzefenlei);
		ll_xuanzechengshi = (LinearLayout) findViewById(R.id.a6_4_activity_fabuzhaopin_llxuanzechengshi);
		et_xuanzechengshi = (TextView) findViewById(R.id.a6_4_activity_fabuzhaopin_etxuanzechengshi);
		
		
		
		
		txt_lijifabu = (TextView) findViewById(R.id.a6_4_activity_fabuzhaopin_txtlijifabu);
		
		// Each picker row is passed together with its text view, and onClick sends both ids of a
		// pair to the same case.
		setListener(img_head,ll_xinziqujian,et_xinziqujian,ll_quanbufenlei,et_quanbufenlei,ll_xuanzechengshi,et_xuanzechengshi,txt_lijifabu);
		
	}
	
	
	public void initTitleData() {
		 setTitleContent(R.drawable.title_blue_back, 0, R.string.xiangqingye);
		 mLeftBtn.setOnClickListener(this);	
	}
	
    /**
     * The pattern uses *, so the empty string matches as well: "12" gives true, "1a" gives false,
     * and "" gives true. The submit path checks for emptiness before calling this.
     */
    public static boolean isNumber(String str) {   
        Pattern p = Pattern.compile("^[0-9]*$");
        Matcher m = p.matcher(str);   
        return m.matches();   
    }
	
    /**
     * Returns null only if UTF-8 is unsupported. Submit uses the result only for emptiness checks,
     * and encoding keeps an empty string empty but turns " " into "+", so a field holding only
     * spaces passes.
     */
    public String urlEncode(String value){
		String string = null;
		
		try {
			string = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		  
		return string;
	}
    
    /** 
     * 手机号（或固定电话）验证 
     *  
     * @param  mobiles 
     * @return 验证通过返回true 
     */  
    public static boolean isMobileNO(String mobiles) {   
        // matches() needs the whole string: 11 digits starting with 1 and then 3 to 9, or a
        // landline with its area code. "17812345678" and "0539-8123456" pass, "1381234567" fails.
        Pattern p = Pattern.compile("[1][3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}");   
        Matcher m = p.matcher(mobiles);   
        return m.matches();   
    }
    @Override
	public void onClick(View v) {
		super.onClick(v);
		Intent itxzqj, itxzfl, itxzcs;
		switch (v.getId()) {
		case R.id.a6_4_activity_fabuzhaopin_imghead:
			// The dialog_modif_1, _2 and _3 cases below handle the gallery, camera and cancel
			// choices, in the order of these labels.
			UIDialog.ForThreeBtn(this, new String[] { "相册", "拍照", "取消" }, this);
			break;
			
		case R.id.dialog_modif_1:
			UIDialog.closeDialog();
			Intent photoIntent = new Intent(Intent.ACTION_PICK, null);
			photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// Request code 1 makes onActivityResult send the chosen image's URI to the cropper.
			startActivityForResult(photoIntent, 1);
	        break;
			
		case R.id.dialog_modif_2:
            UIDialog.closeDialog();
					
			Date date=new Date(System.currentTimeMillis());  
			SimpleDateFormat dateFormat=new SimpleDateFormat("'IMG'_yyyyMMddHHmmss",new Locale("zh", "CN"));  
			// Kept in a field because the request-2 branch of onActivityResult rebuilds the same
			// DCIM/Camera path from it to find the photo, e.g. "IMG_" followed by fourteen digits
			// of date and time, plus ".jpg".
			timeString=dateFormat.format(date); 
			// Makes the folder the camera writes into, but only when external storage is mounted.
			createSDCardDir(); //创建文件夹
			Intent shootIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			shootIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera", timeString + ".jpg")));  //设置拍照后图片保存到指定路径DCIM
			startActivityForResult(shootIntent, 2);
		    break;
		    
		case R.id.dialog_modif_3:
			UIDialog.closeDialog();
			break;
		
        // Falls through, so a tap on either the row or its text opens the salary picker. All three
        // pickers use request code 5, and onActivityResult tells them apart by result code: 4097
        // salary, 4098 category, 4 city.
        case R.id.a6_4_activity_fabuzhaopin_llxinziqujian://薪资区间
        	
        case R.id.a6_4_activity_fabuzhaopin_etxinziqujian:
        	itxzqj = new Intent();
    		itxzqj.setClass(mContext, A6_5_XinZiQuJianActivity.class);
    		startActivityForResult(itxzqj, 5); 
			break;	
			
        case R.id.a6_4_activity_fabuzhaopin_llxuanzefenlei://选择分类
        	
        case R.id.a6_4_activity_fabuzhaopin_etxuanzefenlei:
        	itxzfl = new Intent();
    		itxzfl.setClass(mContext, A6_7_FaBuZhongQuanBuFenLeiActivity.class);
    		startActivityForResult(itxzfl, 5); 
			break;	

        case R.id.a6_4_activity_fabuzhaopin_llxuanzechengshi://选择城市
        	
        case R.id.a6_4_activity_fabuzhaopin_etxuanzechengshi:
        	itxzcs = new Intent();
        	itxzcs.setClass(mContext, MapActivity.class);
    		itxzcs.putExtra("tag", "2");
    		// The city screen gets tag "2" and the current city name, or "" when none has been
    		// picked yet.
    		if(cityname!=null){
    			itxzcs.putExtra("cityname", cityname);
    		}else{
    			itxzcs.putExtra("cityname", "");
    		}
    		startActivityForResult(itxzcs, 5);
        	break;	
        	
        case R.id.a6_4_activity_fabuzhaopin_txtlijifabu://立即发布
			
			// Checks run in a fixed order and stop at the first failure, whose toast names that
			// field. photoFile is not among them, so submission goes ahead whether or not a
			// picture was cropped.
			if(!TextUtils.isEmpty(urlEncode(et_workname.getText().toString()))){

				if(!TextUtils.isEmpty(et_number.getText().toString())){
					// "12" passes, while "1.5" or "-3" fail here. The empty case was already
					// caught by the check above.
					if(isNumber(et_number.getText().toString())){
					   if(salary_id!=null){
						   if(type_id!=null){
							   if(area_id!=null){
								   if(!TextUtils.isEmpty(urlEncode(et_location.getText().toString()))){
									   if(!TextUtils.isEmpty(urlEncode(et_jobdescription.getText().toString()))){
										   if(!TextUtils.isEmpty(urlEncode(et_companyname.getText().toString()))){
											   if(!TextUtils.isEmpty(urlEncode(et_companylocat.getText().toString()))){
												   if(!TextUtils.isEmpty(urlEncode(et_companyscale.getText().toString()))){
													   if(!TextUtils.isEmpty(urlEncode(et_companybrief.getText().toString()))){
														   if(!TextUtils.isEmpty(urlEncode(et_companynature.getText().toString()))){
															   if(!TextUtils.isEmpty(urlEncode(et_companyindustry.getText().toString()))){
																   if(!TextUtils.isEmpty(et_telephone.getText().toString())){
																	   // Accepts an 11-digit mobile number or a landline
																	   // with its area code, as isMobileNO's pattern
																	   // defines.
																	   if(isMobileNO(et_telephone.getText().toString())){
																		   uploadAvatar(photoFile); 
																	   }else{
																		   Toast.makeText(mContext,"请输入正确格式的手机号",Toast.LENGTH_SHORT).show();
																	   }
																   }else{
																	   Toast.makeText(mContext,"公司电话不能为空",Toast.LENGTH_SHORT).show();
																   }
															   }else{
																   Toast.makeText(mContext,"公司所属行业不能为空",Toast.LENGTH_SHORT).show();
															   }
														   }else{
															   Toast.makeText(mContext,"公司性质不能为空",Toast.LENGTH_SHORT).show();
														   }
													   }else{
														   Toast.makeText(mContext,"公司简介不能为空",Toast.LENGTH_SHORT).show();
													   }
												   }else{
													   Toast.makeText(mContext,"公司规模不能为空",Toast.LENGTH_SHORT).show();
												   }
											   }else{
												   Toast.makeText(mContext,"公司地址不能为空",Toast.LENGTH_SHORT).show();
											   } 
										   }else{
											   Toast.makeText(mContext,"公司名称不能为空",Toast.LENGTH_SHORT).show();
										   }
									   }else{
										   Toast.makeText(mContext,"工作描述不能为空",Toast.LENGTH_SHORT).show();
									   }    
								   }else{
									   Toast.makeText(mContext,"工作地点不能为空",Toast.LENGTH_SHORT).show();
								   }    
							   }else{
								   Toast.makeText(mContext,"请选择城市",Toast.LENGTH_SHORT).show();
							   }     
						   }else{
							   Toast.makeText(mContext,"请选择分类",Toast.LENGTH_SHORT).show();
						   }
					   }else{
						   Toast.makeText(mContext,"请选择薪资区间",Toast.LENGTH_SHORT).show();
					   }
					}else{
						Toast.makeText(mContext,"招聘人数只能是数字哦~",Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(mContext,"招聘人数不能为空",Toast.LENGTH_SHORT).show();
				}
				   
				
			}else{
				Toast.makeText(mContext,"招聘职位不能为空",Toast.LENGTH_SHORT).show();
			}
        		
			break;	
			
        case R.id.left_btn:
        	finish();
        	break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The first switch reads picker results by result code, and the second drives the picture
		// flow by request code, so every result passes through both. Picker returns use request
		// code 5, which reaches default below.
		switch (resultCode) {
		case 4097:
			salary_id = data.getStringExtra("salary_id");
			salary_name = data.getStringExtra("salary_name");
			et_xinziqujian.setText(salary_name);
			break;
		case 4098:
			type_id = data.getStringExtra("type_id");
			type_name = data.getStringExtra("type_name");
			et_quanbufenlei.setText(type_name);	
			break;
			
		case 4:
			// Only the ids change here, not the city label. onResume runs next and may replace
			// both values from DataConstants.
			area_id = data.getStringExtra("cityid");
			cityname = data.getStringExtra("cityname");
			break;	
		}
		
		switch (requestCode) {
		case 1:
			try {
				// A cancelled gallery pick typically returns null data; the exception from
				// data.getData() is caught and shows the no-photo toast.
				startPhotoZoom(data.getData());
			} catch (Exception e) {
				  Toast.makeText(this, "您没有选择任何照片", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// Rebuilds the EXTRA_OUTPUT path from timeString, which was set just before the camera
			// was launched.
			File temp = new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/" + timeString+".jpg");
			Uri uri = Uri.fromFile(temp);// 获取剪裁图片的url
	        startPhotoZoom(uri);
			
			break;
		case 3:
			// Null when cropping returns no data, in which case nothing is saved and photoFile
			// keeps its previous value.
			if (data != null) {
				setPicToView(data);
			}
			break;
		default:
			break;
			
		}
	}
	
	/** 先新建文件夹*/
	public void createSDCardDir() {
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			String path = sdcardDir.getPath()+"/DCIM/Camera";
			File path1 = new File(path);
			if (!path1.exists()) {
				path1.mkdirs();
			}
		}
	}
	
	/** 调用android自带的剪裁工具剪裁图片  */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop=true是设置在开启的Intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// With return-data set, the crop screen returns the cropped bitmap in the "data" extra,
		// which setPicToView reads. Request code 3 routes that result there.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}
	
	/**
	 * 保存裁剪之后的图片数据
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			savaBitmap(photo);
		}
	}
	
	
	/**
	 * Writes a quality-100 JPEG to the external storage root. The photoFile set here is the one
	 * uploadAvatar sends; an image that can't be written is neither shown nor sent.
	 */
	public void savaBitmap(Bitmap bitmap) {
		  
		// A new timestamped name is made for each save, placed at the storage root rather than in
		// DCIM/Camera. Two saves in the same second reuse the name, and the stream then overwrites
		// the earlier file.
		Date date=new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat=new SimpleDateFormat("'IMG'_yyyyMMddHHmmss",new Locale("zh", "CN"));
		String cutnameString=dateFormat.format(date);
		
		
		String filename = Environment.getExternalStorageDirectory().getPath()+"/" + cutnameString+".jpg";
		photoFile = new File(filename);
		FileOutputStream fOut = null;
		try {
			photoFile.createNewFile();
			fOut = new FileOutputStream(photoFile);
		} catch (Exception e) {
			e.printStackTrace();
			// photoFile was already assigned above, so after this early return it still names the
			// new path, and img_head keeps its old picture.
			return;
		}
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		try {
			fOut.flush();
			fOut.close();   //关闭流
		} catch (IOException e) {
			e.printStackTrace();
		}
		img_head.setImageBitmap(bitmap);   //显示头像
	}
	
	/**
	 * Fields are sent as raw text, not URL-encoded. Success closes the screen; failure shows the
	 * status and keeps the form for another try.
	 */
	private void uploadAvatar(File file) {
		RequestParams params = new RequestParams();
		try {
			// If the file can't be found, the exception is only logged and the request is built
			// without the image part.
			params.put("image", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("number", et_number.getText().toString());
		params.put("workname", et_workname.getText().toString());
		// salary_id and type_id can't be null here, because onClick checks both before calling
		// this method.
		params.put("salary_id", salary_id);
		params.put("type_id", type_id);
		params.put("area_id", area_id+"");
		params.put("location", et_location.getText().toString());
		params.put("job_description", et_jobdescription.getText().toString());
		params.put("company_name", et_companyname.getText().toString());
		params.put("company_locat", et_companylocat.getText().toString());
		params.put("company_scale", et_companyscale.getText().toString());
		params.put("company_brief", et_companybrief.getText().toString());
		params.put("company_natrue", et_companynature.getText().toString());
		params.put("company_industry", et_companyindustry.getText().toString());
		params.put("telephone", et_telephone.getText().toString());
		
		
		
		// On success, the JSON is logged and the screen closes. On failure, the base handler runs
		// first and then the status string is toasted.
		HttpUtils.postZhaoPinAvatar(new HttpErrorHandler() {
			@Override
			public void onRecevieSuccess(JSONObject json) {
				ToolsUtil.print("----", "json = " + json);
				finish();
			}
			
			@Override
			public void onRecevieFailed(String status, JSONObject json) {
				super.onRecevieFailed(status, json);
				Toast.makeText(mContext, status, Toast.LENGTH_SHORT).show();
			}
		}, params);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared city to the "null" marker that onResume tests, so a later instance of
		// this screen starts with the choose-city prompt.
		DataConstants.C1_CITY1="null";
		DataConstants.C1_CITY_ID1 ="null";
	}
	
}
