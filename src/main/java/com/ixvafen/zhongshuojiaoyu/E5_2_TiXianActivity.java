/*
 * Collects a withdrawal amount plus an Alipay account or bank card number and sends them as one
 * JSON request through DataParser.qianbaotixian. A progress dialog opens at start, and a
 * background thread closes it after about one second; each submit tap reopens it. The reply comes
 * back to mHandler, which on message code 20514 closes the dialog, shows the text carried in
 * msg.obj and closes the screen. onCreate must run initData before any click, since onClick reads
 * the three input fields it binds.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpErrorHandler;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class E5_2_TiXianActivity extends BaseActivity {

	private EditText user_payout, user_alipay, et_yinhangka;

	private TextView pay_button;
	private ProgressDialog progressDialog;
	private Context mContext = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e5_2_activity_tixian);
		// The dialog is created already showing and is kept in this field, so onClick can call
		// show() on the same dialog before each request.
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			}
		}.start();
		progressDialog.setCancelable(true);// true可返回，false不可返回
		initTitleData();
		initData();
	}
	
	public void initData(){
		user_payout = (EditText) findViewById(R.id.e5_2_activity_tixian_etjine);
		user_alipay = (EditText) findViewById(R.id.e5_2_activity_tixian_etzhifubao);
		pay_button = (TextView) findViewById(R.id.e5_2_activity_tixian_btntixian);
		et_yinhangka = (EditText) findViewById(R.id.e5_2_activity_tixian_etyinhangka);
		
		// The activity itself is the listener, and onClick picks the action by view id; this also
		// covers the title's back button wired in initTitleData.
		pay_button.setOnClickListener(this);		
	}
	
	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.shenqingtixian);
		this.mLeftBtn.setOnClickListener(this);
	}

	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			this.finish();
			break;
		case R.id.e5_2_activity_tixian_btntixian:
			// The amount is checked first, so a blank amount is reported even when both account
			// fields are also blank. Only emptiness is tested here.
			if(user_payout.getText().toString().equals("")){
				Tools.toast(this, "请输入提现金额");
			}else if(user_alipay.getText().toString().equals("") && TextUtils.isEmpty(et_yinhangka.getText().toString())){
				Tools.toast(this, "请输入支付宝或银行卡");
			}else{
				// Every value goes as a string. record_type and change_type are both the fixed
				// value 2, an empty account field is sent as an empty string, and the amount is
				// sent as typed, with no numeric parsing here.
				Map<String, String> map=new HashMap<>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("record_type", 2+"");
				map.put("change_type", 2+"");
				map.put("alipay_account", user_alipay.getText().toString()+"");
				map.put("bank_account", et_yinhangka.getText().toString()+"");
				map.put("change_amount", user_payout.getText().toString()+"");
				
				String json=JsonUtils.toJson(map);
				progressDialog.show();
				DataParser.qianbaotixian(mContext, 0, HttpUtils.qianbaotixian(json), null, mHandler);
			}
			
			break;
		}
	}
	
	/**
	 * Posts money and alipay as form parameters through HttpUtils.posttixian. On success it hands
	 * payout back to the calling screen as the "payout" extra and closes. On failure it attaches
	 * the click listener again and shows the server's message.
	 */
	private void posttixian(final float payout,String alipay){
		RequestParams params = new RequestParams();
		params.put("money", payout);
		params.put("alipay", alipay);
		HttpUtils.posttixian(new HttpErrorHandler() {
		
			@Override
			public void onRecevieSuccess(JSONObject t) {
				Tools.toast(mContext, t.getString("message"));
				setResult(Activity.RESULT_OK, getIntent().putExtra("payout", payout));
				finish();
			}
			
			@Override
			public void onRecevieFailed(String error_status, JSONObject t) {
				pay_button.setOnClickListener(E5_2_TiXianActivity.this);
				Tools.toast(mContext, t.getString("message"));
			}
			
		

		
		}, params);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Closing the screen cancels its pending requests, so a reply may never reach mHandler and the
		// dialog stays as it was.
		DataParser.cancel(mContext);
		System.gc();
	}
	
	/**
	 * Created on the main thread, so its messages are handled there and can touch the dialog and
	 * finish the activity. Message codes other than 20514 are ignored, which leaves the dialog
	 * open.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String message;
			switch (msg.what) {
			case 20514:
				progressDialog.dismiss();
				message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				finish();
				break;

			default:
				break;
			}
		}
	};	

}
