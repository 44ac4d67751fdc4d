/*
 * Lets the user request a withdrawal. One of ten fixed amounts is picked with radio buttons, and
 * either an Alipay account or a bank card number is typed. The submit button sends these, with the
 * member id, as JSON through DataParser.qianbaotixian. The reply reaches mHandler as message
 * 20514, whose text is shown as a toast before the screen closes. One progress dialog is created
 * in onCreate, dismissed by a background thread after about one second, and shown again while a
 * request runs; onPause calls DataParser.cancel for this context.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.custome.RadioGroup;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.Tools;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("HandlerLeak")
public class E4_1_WoDeYuEActivity extends BaseActivity {
	private TextView pay_button;
	private Context mContext = this;
	private EditText user_alipay;
	private RadioGroup rg;
	private RadioButton rb_wushi, rb_yibai, rb_erbai, rb_wubai, rb_yiqian,
			rb_liangqianwu, rb_wuqian, rb_yiwan, rb_liangwanwu, rb_wuwan;
	private ProgressDialog progressDialog;
	private EditText et_yinhangka;
	/**
	 * Amount string sent as change_amount. It is set only when a checked button is found, so
	 * between taps it keeps the last value, and before the first successful pick it is null.
	 */
	private String number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e4_1_activity_wodeyue);
		// 延时约1秒关闭
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		new Thread() {
			public void run() {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			};
		}.start();

		// Called after show, so it affects the dialog already on screen and lets the back key
		// cancel it.
		progressDialog.setCancelable(true);
		initTitleData();
		initView();
	}

	private void initView() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.wodeyue);
		mLeftBtn.setOnClickListener(this);
		user_alipay = (EditText) findViewById(R.id.user_alipay);
		et_yinhangka = (EditText) findViewById(R.id.e5_2_activity_tixian_etyinhangka);

		rg = (RadioGroup) findViewById(R.id.e4_1_activity_qianbao_radiogroup);
		rb_wushi = (RadioButton) findViewById(R.id.e4_1_activity_qianbao_rbwushi);
		rb_yibai = (RadioButton) findViewById(R.id.e4_1_activity_qianbao_rbyibai);
		rb_erbai = (RadioButton) findViewById(R.id.e4_1_activity_qianbao_rberbai);
		rb_wubai = (RadioButton) findViewById(R.id.e4_1_activity_qianbao_rbwubai);
		rb_yiqian = (RadioButton) findViewById(R.id.e4_1_activity_qianbao_rbyiqian);
		rb_liangqianwu = (RadioButton) findViewById(R.id.e4_1_activity_qianbao_rbliangqianwu);
		rb_wuqian = (RadioButton) findViewById(R.id.e4_1_activity_qianbao_rbwuqian);
		rb_yiwan = (RadioButton) findViewById(R.id.e4_1_activity_qianbao_rbyiwan);
		rb_liangwanwu = (RadioButton) findViewById(R.id.e4_1_activity_qianbao_rbliangwanwu);
		rb_wuwan = (RadioButton) findViewById(R.id.e4_1_activity_qianbao_rbwuwan);

		pay_button = (TextView) findViewById(R.id.e4_1_activity_qianbao_txtshenqingtixian);
		pay_button.setOnClickListener(this);
	}

	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.wodeyue);
		mLeftBtn.setOnClickListener(this);
	}

	// 判断字符串是否是数字
	public static boolean isNumber(String mobiles) {
		// The star allows zero digits, so an empty string matches: "" gives true, "123" gives
		// true, "12a" gives false.
		Pattern p = Pattern.compile("^[0-9]*$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * Returns null if the UTF-8 encoding throws; the caller appends "", so such a null would be
	 * sent as the text "null".
	 */
	public String urlEncode(String str) {
		String string = null;
		try {
			string = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return string;
	}

	// 判断字符串是不是电话号码
	public static boolean isMobileNO(String mobiles) {
		// matches() needs the whole string: 11 digits, a leading 1, then 3, 5 or 8. For example
		// "13812345678" passes, while "12812345678" and any 12-digit number fail.
		Pattern p = Pattern.compile("[1][358]\\d{9}");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.e4_1_activity_qianbao_txtshenqingtixian:

			// Buttons are tested in this fixed order and the first checked one sets both ischeck
			// and number; for example, with rb_wushi checked, number becomes "50".
			boolean ischeck = false;
			if (rb_erbai.isChecked()) {
				ischeck = true;
				number = "200";
			} else if (rb_wubai.isChecked()) {
				ischeck = true;
				number = "500";
			} else if (rb_wushi.isChecked()) {
				ischeck = true;
				number = "50";
			} else if (rb_yibai.isChecked()) {
				ischeck = true;
				number = "100";
			} else if (rb_yiqian.isChecked()) {
				ischeck = true;
				number = "1000";
			} else if (rb_liangqianwu.isChecked()) {
				ischeck = true;
				number = "2500";
			} else if (rb_wuqian.isChecked()) {
				ischeck = true;
				number = "5000";
			} else if (rb_yiwan.isChecked()) {
				ischeck = true;
				number = "10000";
			} else if (rb_liangwanwu.isChecked()) {
				ischeck = true;
				number = "25000";
			} else if (rb_wuwan.isChecked()) {
				ischeck = true;
				number = "50000";
			}

			// Logs before the check, so it may print a value left from an earlier tap, or null.
			ToolsUtil.print("----", number + "");
			if (!ischeck) {
				Tools.toast(this, "请选择提现金额");
				break;
			}
			// Either account is enough: each test is true only for non-empty text, and the request
			// goes out when at least one field is filled.
			if (!user_alipay.getText().toString().equals("")
					|| !TextUtils.isEmpty(et_yinhangka.getText().toString())) {
				progressDialog.show();
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("record_type", "1");
				map.put("change_type", "2");
				// Only the Alipay account is URL-encoded; the bank card number is sent as typed.
				map.put("alipay_account", urlEncode(user_alipay.getText().toString()) + "");
				map.put("bank_account", et_yinhangka.getText().toString());
				map.put("change_amount", number);
				String json = JsonUtils.toJson(map);
				DataParser.qianbaotixian(mContext, 0,
						HttpUtils.qianbaotixian(json), null, mHandler);
			} else {
				Tools.toast(this, "请输入支付宝或银行卡账号");
				break;
			}

			break;

		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// Only this reply is handled: it hides the dialog, shows msg.obj as a String toast and
			// closes the screen. Any other what value leaves the dialog showing.
			case 20514:
				progressDialog.dismiss();
				String message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				finish();
				break;
			}
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		DataParser.cancel(mContext);
		System.gc();
	}

}
