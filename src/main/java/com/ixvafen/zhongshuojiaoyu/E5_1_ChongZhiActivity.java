/*
 * Lets the user top up by typing an amount and choosing Alipay or WeChat. The button sends the
 * member id, amount and method as JSON through DataParser.cishanjijinhuichongzhi. Its reply,
 * message 20514, carries a charge string that is passed to the Ping++ PaymentActivity, started
 * with request code 1. onActivityResult reads pay_result, toasts the outcome and closes the screen
 * on success. The progress dialog is created on each tap and dismissed only in onActivityResult.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
 * 充值
 */
@SuppressLint("HandlerLeak")
public class E5_1_ChongZhiActivity extends BaseActivity {
	private Context mContext = this;
	private TextView txt_chongzhi;
	private RadioGroup rg;
	private RadioButton rb_zhifubao, rb_weixin;
	private EditText et;
	private ProgressDialog progressDialog;
	/**
	 * Null until a payment button is checked; after that it keeps the last choice across taps,
	 * even if the button is later unchecked.
	 */
	private String curPosition = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e5_1_activity_chongzhi);
		initTitleData();
		initData();

	}

	public void initData() {
		et = (EditText) findViewById(R.id.e5_1_activity_chongzhi_etshurujine);
		rg = (RadioGroup) findViewById(R.id.e5_1_activity_chongzhi_radiogroup);
		rb_zhifubao = (RadioButton) findViewById(R.id.e5_1_activity_chongzhi_rbzhifubao);
		rb_weixin = (RadioButton) findViewById(R.id.e5_1_activity_chongzhi_rbweixin);

		txt_chongzhi = (TextView) findViewById(R.id.e5_1_activity_chongzhi_txtlijichongzhi);
		txt_chongzhi.setOnClickListener(this);
	}

	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.chongzhi);
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request 1 with RESULT_OK is processed; this is where the dialog from onClick is
		// dismissed.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			progressDialog.dismiss();
			String result = data.getExtras().getString("pay_result");
			// 处理返回值:
			// "success" - 支付成功
			// "fail" - 支付失败
			// "cancel" - 用户取消
			// "invalid" - 支付插件未安装
			String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
			String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
			// A pay_result other than the four listed strings shows no toast and leaves the screen
			// open.
			if (result.equals("success")) {
				// 支付成功后，更新 UI 显示「支付成功」
				Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
				finish();
			} else if (result.equals("fail")) {
				// 支付失败，更新 UI 显示相应的提示
				Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
			} else if (result.equals("cancel")) {
				// 支付取消，更新 UI 显示相应的提示
				Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
			} else if (result.equals("invalid")) {
				// 支付插件未安装，更新 UI 显示相应的提示
				Toast.makeText(mContext, "没有相关客户端", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 显示提示对话框，标题与非空的消息逐行拼接
	public void showMsg(String title, String msg1, String msg2) {
		// Empty or null parts are skipped, so ("A", "", "B") gives "A\nB".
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
		case R.id.left_btn:
			finish();
			break;
		case R.id.e5_1_activity_chongzhi_txtlijichongzhi:
			// 根据用户选择的渠道判断渠道值
			// 支付渠道 1支付宝 2微信
			if (rb_zhifubao.isChecked()) {
				curPosition = "1";
			} else if (rb_weixin.isChecked()) {
				curPosition = "2";
			}
			// The amount is only checked for emptiness and is sent as typed, with no numeric
			// check.
			if (!TextUtils.isEmpty(et.getText().toString())) {
				if (curPosition != null) {
					// A new dialog is made on each tap and kept in the field that onActivityResult
					// dismisses.
					progressDialog = ProgressDialog
							.show(this, "", "正在加载...");

					progressDialog.setCancelable(true);
					Map<String, String> map = new HashMap<String, String>();
					map.put("member_id", getSharedPreferenceValue("member_id"));
					map.put("pay_total", et.getText().toString() + "");
					map.put("pay_method", curPosition + "");
					String json = JsonUtils.toJson(map);
					DataParser.cishanjijinhuichongzhi(mContext, 0,
							HttpUtils.cishanjijinhuichongzhi(json), null,
							mHandler);
				} else {
					Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT)
							.show();
					break;
				}

			} else {
				Toast.makeText(mContext, "请输入充值金额", Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 20514:
				String charge1 = (String) msg.obj;
				Intent intent = new Intent(E5_1_ChongZhiActivity.this,
						PaymentActivity.class);
				// The charge goes under the extra key that PaymentActivity reads; request code 1
				// matches the check in onActivityResult.
				intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge1);
				startActivityForResult(intent, 1);
				break;
			}
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		// Called on every pause, with the same context passed to the top-up request.
		DataParser.cancel(mContext);
		System.gc();
	}

}
