/*
 * Runs the payment screen for a single course, using the Intent extras course_id, course_name and
 * price. A pay tap turns the checked button into a pay_method code and posts JSON built by
 * HttpUtils.getCoursePay through DataParser.getCoursePay. mHandler gets the reply: plain-text
 * replies end the attempt, and a "{"-prefixed reply becomes a Ping++ charge whose outcome comes
 * back in onActivityResult. The one progressDialog covers the opening delay and each request, and
 * pending requests are cancelled on pause and stop.
 */
package com.ixvafen.zhongshuojiaoyu;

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

/**
 * 支付界面
 */
public class A11_1_1_ZhiFuActivity extends BaseActivity {

	private TextView txt_name;
	private TextView txt_price;

	/**
	 * course_id is sent with the request; price is only displayed, never sent.
	 */
	private String course_id;
	private String course_name;
	private String price;
	
	private TextView txt_zhifu;
	private RadioGroup rg;
	private RadioButton rb_zhifubao;
	private RadioButton rb_weixin;
	private RadioButton rb_qianbao;
	/**
	 * rb_qianbao maps to "1", rb_zhifubao to "2" and rb_weixin to "3"; the value is null until a
	 * pay tap finds a checked button.
	 */
	private String pay_channel;
	private Context mContext = this;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a11_1_1_activity_zhifu);
		initTitleData();
		
		course_id = this.getIntent().getStringExtra("course_id");
		course_name = this.getIntent().getStringExtra("course_name");
		price = this.getIntent().getStringExtra("price");
		
		txt_name = (TextView) findViewById(R.id.a11_1_1_activity_zhifu_txtname);
		txt_price = (TextView) findViewById(R.id.a11_1_1_activity_zhifu_txtprice);
		txt_zhifu = (TextView) findViewById(R.id.a11_1_1_activity_zhifu_txtzhifu);
		rg = (RadioGroup) findViewById(R.id.a11_1_1_activity_zhifu_rg);
		rb_zhifubao = (RadioButton) findViewById(R.id.a11_1_1_activity_zhifu_rbzhifubao);
		rb_weixin = (RadioButton) findViewById(R.id.a11_1_1_activity_zhifu_rbweixin);
		rb_qianbao = (RadioButton) findViewById(R.id.a11_1_1_activity_zhifu_rbqianbao);
		txt_name.setText(course_name);
		txt_price.setText("￥"+price);
		setListener(txt_zhifu);
		// Shown at once and dismissed by a thread after a 1000 ms sleep; it can also be cancelled
		// with back.
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			};
		}.start();
		progressDialog.setCancelable(true);
	}

	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.zhifu);
		mLeftBtn.setOnClickListener(this);
	}

	// 获取支付参数
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8216:
				String result = (String) msg.obj;
				// 通过ping++获取订单信息并开始支付
				if (result.equals("余额不足")) {
					progressDialog.dismiss();
				}else if(result.equals("支付成功")){
					progressDialog.dismiss();
					finish();
				}else if(!result.startsWith("{")){
					// 服务器的其他消息（已提示），不是支付凭据
					progressDialog.dismiss();
				}else{
					// Request code 1 pairs this launch with the check in onActivityResult.
					Intent intent = new Intent(A11_1_1_ZhiFuActivity.this, PaymentActivity.class);
					intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result);
					startActivityForResult(intent, 1);
				}
				
				break;
			case 20519:
				String message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				finish();
				
				break;
			default:
				break;
			}
		}
	};

	// 输出返回值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 支付页面返回处理
		if (requestCode == 1 && resultCode == RESULT_OK) {
			progressDialog.dismiss();
			String result = data.getExtras().getString("pay_result");
			String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
			String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
			if (result.equals("success")) {
				Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
				finish();
			} else if (result.equals("fail")) {
				Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
			} else if (result.equals("cancel")) {
				Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
			} else if (result.equals("invalid")) {
				Toast.makeText(mContext, "没有相关客户端", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Null or empty msg1 and msg2 are skipped, so ("t", null, "m") shows "t\nm".
	 */
	public void showMsg(String title, String msg1, String msg2) {
		String str = title;
		if (null != msg1 && msg1.length() != 0) {
			str += "\n" + msg1;
		}
		if (null != msg2 && msg2.length() != 0) {
			str += "\n" + msg2;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
			// The first checked button in this order sets the code; if none is checked, any
			// earlier value is kept.
			if (rb_zhifubao.isChecked()) {
				pay_channel = "2";
			} else if (rb_weixin.isChecked()) {
				pay_channel = "3";
			} else if (rb_qianbao.isChecked()) {
				pay_channel = "1";
			}
			if (pay_channel != null) {
				// With an empty course_id, nothing is sent and no message appears.
				if (!course_id.equals("")) {
					progressDialog.show();
					Map<String, String> map = new HashMap<String, String>();
					map.put("course_id", course_id);
					map.put("pay_method", pay_channel);
					// The wallet password is always sent blank, and member_id comes from shared
					// preferences.
					map.put("wallet_password", "");
					map.put("member_id", getSharedPreferenceValue("member_id"));
					String params = JsonUtils.toJson(map);
					DataParser.getCoursePay(mContext, 0, HttpUtils.getCoursePay(params), null,
							mHandler);
				}
			}else{
				Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Cancels outstanding requests for this context; onPause does the same, so both run when
		// leaving.
		DataParser.cancel(mContext);
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		DataParser.cancel(mContext);
		System.gc();
	}
}
