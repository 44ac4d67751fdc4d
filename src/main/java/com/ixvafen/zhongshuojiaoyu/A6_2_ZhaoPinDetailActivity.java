/*
 * Shows one job posting with its company details. onCreate shows a loading dialog for a fixed
 * second, sets up the title bar, then calls initData. initData binds the thirteen text views and
 * the image, then requests the posting for the "recruit_id" intent extra, with mHandler as the
 * reply target. mHandler stores the reply in list and fills every view from its first item. The
 * dial row calls the number from that item for logged-in users and opens the login screen
 * otherwise; onStop hands the context to DataParser.cancel.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_ZhaoPin;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description: 招聘详情页
 */
public class A6_2_ZhaoPinDetailActivity extends BaseActivity {

	private Context mContext=this;
	private TextView txt_zhiwei;//招聘职位
	private TextView txt_number;//招聘人数
	private TextView txt_qujian;//职位薪资
	private TextView txt_fenlei;//总类
	private TextView txt_xuanzechengshi;//选择城市
	private TextView txt_gongzuodidian;//工作地点
	private TextView txt_zhiweimiaoshu;//职位描述
	private TextView txt_companyname;//公司名称
	private TextView txt_companyguimo;//公司规模
	private TextView txt_companynature;//公司性质
	private TextView txt_companyindustry;//公司行业
	private TextView txt_companylocat;//公司地点
	private TextView txt_companyjianjie;//公司简介
	
	private ImageView img_head;
	private LinearLayout ll_zhaopin;
	/**
	 * Written only by mHandler; the dial row reads item 0 from it, so it is empty until the first
	 * reply.
	 */
	private ArrayList<A6_Item_ZhaoPin> list;
	/**
	 * Taken from the launching Intent and sent unchanged; if the extra is absent it is null.
	 */
	private String recruit_id;
	private ProgressDialog progressDialog;

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a6_2_activity_zhaopindetail);
		// The thread below dismisses this dialog after 1000 ms, independent of when the reply
		// arrives; setCancelable lets the user close it earlier with back.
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
		initData();
	}
	public void initData() {
		recruit_id=this.getIntent().getStringExtra("recruit_id");
		// Created before the request goes out, because mHandler clears and fills it when the reply
		// arrives.
		list=new ArrayList<A6_Item_ZhaoPin>();
		// All views are bound here, before the request, so they are ready when mHandler sets their
		// text.
		img_head=(ImageView)findViewById(R.id.a6_2_activity_zhaopindetail_imghead);
		txt_zhiwei=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtzhiwei);
		txt_number=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtnumber);
		txt_qujian=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtqujian);
		txt_fenlei=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtfenlei);
		txt_xuanzechengshi=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtchengshi);
		txt_gongzuodidian=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtgongzuodidian);
		txt_zhiweimiaoshu=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtmiaoshu);
		txt_companyname=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtcompanyname);
		txt_companyguimo=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtcompanyscale);
		txt_companynature=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtcompanynature);
		txt_companyindustry=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtcompanyindustry);
		txt_companylocat=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtcompanylocat);
		txt_companyjianjie=(TextView)findViewById(R.id.a6_2_activity_zhaopindetail_txtcompanydescribe);
		ll_zhaopin=(LinearLayout)findViewById(R.id.a6_2_activity_zhaopindetail_bohao);
		ll_zhaopin.setOnClickListener(this);
		// The request body is a JSON object with the single key "recruit_id", serialised by
		// JsonUtils and wrapped by HttpUtils.getRecruitDetail.
		Map<String, String> map = new HashMap<String, String>();
		map.put("recruit_id", recruit_id);
		String json = JsonUtils.toJson(map);
		
		// The call only starts the request; the parsed list comes back later as a message to
		// mHandler.
		DataParser.getRecruit(mContext, 0, HttpUtils.getRecruitDetail(json), null, mHandler);
	}
	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0,R.string.xiangqingye);
		mLeftBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn://返回
			finish();
			break;
		case R.id.a6_2_activity_zhaopindetail_bohao://拨打电话
			// The number to dial is read from the first item the handler stored; before the reply
			// has filled the list there is nothing to dial. Users who are not logged in get the login
			// screen instead.
			if(isLoged()){
				if(list.isEmpty()){
					break;
				}
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+list.get(0).getTelephone()));
				startActivity(intent);
			}else {
			Intent itkcbm = new Intent();
			itkcbm.setClass(mContext, E3_LoginActivity.class);
			startActivity(itkcbm);				
			}
			break;
		
		}
	}
	
	
	
	
	
	
	/**
	 * Created with the Activity on the main thread, so it updates views there. Only messages whose
	 * what is 8217 are handled; every other code falls through the switch unhandled.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8217:
				// Clearing before adding makes a second reply replace the stored items instead of
				// appending to them.
				list.clear();
				// The cast is unchecked; the sender must place an ArrayList of A6_Item_ZhaoPin in
				// msg.obj.
				ArrayList<A6_Item_ZhaoPin> zhaopin_list = (ArrayList<A6_Item_ZhaoPin>) msg.obj;
				list.addAll(zhaopin_list);
				
				A6_Item_ZhaoPin data = list.get(0);
				// The image name from the item is appended to a fixed upload folder; the default
				// head picture is shown while loading and when loading fails.
				Glide.with(mContext).load("http://www.school-app.example/uploads/recruit/" + data.getImage()).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).into(img_head);
				
				// Only the first item is shown; the posting fields fill the upper views and the
				// company fields the lower ones.
				txt_zhiwei.setText(data.getWorkname());
			    txt_number.setText(data.getNumber());
			    txt_qujian.setText(data.getStatus_name());
			    txt_fenlei.setText(data.getType_name());
			    txt_xuanzechengshi.setText(data.getArea_name());
			    txt_gongzuodidian.setText(data.getLocation());
			    txt_zhiweimiaoshu.setText(data.getJob_description());
			    txt_companyname.setText(data.getCompany_name());
			    txt_companyguimo.setText(data.getCompany_scale());
			    txt_companynature.setText(data.getCompany_natrue());
			    txt_companyindustry.setText(data.getCompany_industry());
			    txt_companylocat.setText(data.getCompany_locat());
			    txt_companyjianjie.setText(data.getCompany_brief());
				break;
			}
		}
	};
	
	
	
	
	/**
	 * Counts as logged in when the "member_id" preference read through getSharedPreferenceValue is
	 * neither null nor empty.
	 */
	public boolean isLoged() {
		if (TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
			return false;
		}
		return true;
	}
	
	
	
	@Override
	protected void onStop() {
		super.onStop();
		// Runs each time the screen leaves view, passing this context to DataParser.cancel.
		DataParser.cancel(mContext);
		System.gc();
	}
}
