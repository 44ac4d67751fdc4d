/*
 * Shows the order's course name and price from the starting Intent and, on the pay button, sends a
 * request with the checked channel through DataParser, whose replies reach mHandler. A reply with
 * a charge string other than "[]" opens the Ping++ PaymentActivity, and its outcome returns to
 * onActivityResult under request code 1. When orders_id is empty, the button sends a request with
 * order_status "2" instead. The progress dialog opened for payment is dismissed either in mHandler
 * or in onActivityResult.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pingplusplus.android.PaymentActivity;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class E8_ZhiFuActivity extends BaseActivity{
	private Context mContext = E8_ZhiFuActivity.this;
	private TextView txt_name;
	private TextView txt_price;
	private TextView txt_zhifu;
	private RadioGroup rg;
	private RadioButton rb_qianbao;
	private RadioButton rb_zhifubao;
	private RadioButton rb_weixin;
	/**
	 * orders_id, course_name and price come unchanged from the Intent extras of the same names;
	 * orders_id must be present, since onClick calls equals on it.
	 */
	private String orders_id;
	private String course_name;
	private String price;
	/**
	 * Holds "1", "2" or "3" for the last channel found checked, and stays null until a click finds
	 * one.
	 */
	private String pay_channel;
	/**
	 * Created only by the pay branch of onClick, so the paths that dismiss it rely on that branch
	 * having run first.
	 */
	private ProgressDialog progressDialog;
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			String charge;
			switch (what) {
			// arg1 carries a status and obj a charge string; with "[]" the screen reports success
			// and closes only when the status is 1.
			case 8216:
				int status =msg.arg1;
				charge = (String)msg.obj;
				if (charge.equals("[]")) {
					if (status == 1) {
						progressDialog.dismiss();
						Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
						finish();
					}
				}else {
					Intent intent = new Intent(E8_ZhiFuActivity.this, PaymentActivity.class);
					intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
					// Request code 1 is the value onActivityResult checks to recognise this
					// result.
					startActivityForResult(intent, 1);
				}
				break; 
			// obj holds a text that is shown before the screen closes.
			case 20519:
				String message = (String)msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				E8_ZhiFuActivity.this.finish();
				break;
			default:
				break;
			}
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e8_activity_zhifu);
		initTitleData();
		orders_id = getIntent().getStringExtra("orders_id");
		course_name =getIntent().getStringExtra("course_name");
		price =getIntent().getStringExtra("price");
		txt_name = (TextView)findViewById(R.id.a11_1_1_activity_zhifu_txtname);
		txt_price = (TextView)findViewById(R.id.a11_1_1_activity_zhifu_txtprice);
		txt_zhifu = (TextView)findViewById(R.id.a11_1_1_activity_zhifu_txtzhifu);
		rg = (RadioGroup)findViewById(R.id.a11_1_1_activity_zhifu_rg);
		rb_qianbao = (RadioButton)findViewById(R.id.a11_1_1_activity_zhifu_rbqb);
		rb_zhifubao = (RadioButton)findViewById(R.id.a11_1_1_activity_zhifu_rbzhifubao);
		rb_weixin = (RadioButton)findViewById(R.id.a11_1_1_activity_zhifu_rbweixin);
		txt_name.setText(course_name);
		// The price is shown as received, e.g. "99.00" appears as "￥99.00", and the same string is
		// sent as orders_total.
		txt_price.setText("￥"+price);
		setListener(txt_zhifu);
	}
	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.zhifu);
		mLeftBtn.setOnClickListener(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 支付页面返回处理
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// Only RESULT_OK is handled; "success" closes the screen, while "fail", "cancel" and
			// "invalid" leave it open for another try.
			if (resultCode == Activity.RESULT_OK) {
				progressDialog.dismiss();
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
				if(result.equals("success")){
					Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
					this.finish();
				}else if (result.equals("fail")) {
					Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
				} else if (result.equals("cancel")) {
					Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
				} else if (result.equals("invalid")) {
					Toast.makeText(mContext, "没有相关客户端", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Joins the title with each non-null, non-empty part on its own line, e.g. ("A", "", "B")
	 * gives "A\nB", and shows the result in a dialog with one OK button.
	 */
	public void showMsg(String title, String msg1, String msg2) {
		String str = title;
		if (null != msg1 && msg1.length() != 0) {
			str += "\n" + msg1;
		}
		if (null != msg2 && msg2.length() != 0) {
			str += "\n" + msg2;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(E8_ZhiFuActivity.this);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("OK", null);
		builder.create().show();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.a11_1_1_activity_zhifu_txtzhifu:
			// The first checked button wins: rb_qianbao gives "1", rb_zhifubao "2" and rb_weixin
			// "3"; with none checked, the earlier value is kept.
			if (rb_qianbao.isChecked()) {
				pay_channel="1";
			}else if (rb_zhifubao.isChecked()) {
				pay_channel="2";
			}else if (rb_weixin.isChecked()) {
				pay_channel="3";
			}
			if (pay_channel!=null) {
				if (!orders_id.equals("")) {
					progressDialog = ProgressDialog.show(this, "", "正在加载...");
					progressDialog.setCancelable(true);
					Map<String, String> map = new HashMap<String, String>();
					map.put("orders_id",orders_id);
					map.put("orders_total",price);
					map.put("pay_method",pay_channel);
					map.put("member_id",getSharedPreferenceValue("member_id"));
					String json = JsonUtils.toJson(map);
					DataParser.getCoursePay1(mContext, 0, HttpUtils.getCoursePay1(json), null, mHandler);
				}else {
					Map<String, String> map = new HashMap<String, String>();
					map.put("orders_id", getIntent().getStringExtra("orders_id"));
					map.put("order_status", "2");
					String json = JsonUtils.toJson(map);
					DataParser.quxiaodingdan(mContext, 0, HttpUtils.quxiaodingdan(json), null, mHandler);
				}
				
			}else {
				Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.left_btn:
			this.finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onPause() {
		// DataParser.cancel runs on every pause, with no check of which screen is in front.
		super.onPause();
		// Closing cancels this screen's DataParser requests; a pause while PaymentActivity is in
		// front keeps them.
		DataParser.cancel(mContext);
		System.gc();
	}
}
