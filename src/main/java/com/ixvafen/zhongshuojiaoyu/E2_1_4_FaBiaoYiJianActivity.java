/*
 * Submits the member's feedback. The text is trimmed, refused if empty, URL-encoded and sent with
 * `member_id` through `DataParser`. The handler shows the reply (20517) and closes the screen.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表意见：把意见（suggest/create）连同会员 id 发给服务器，成功后提示并关闭
 */
public class E2_1_4_FaBiaoYiJianActivity extends BaseActivity {

	private Context mContext = this;
	private EditText et_yijian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e2_1_4_activity_fabiaoyijian);
		setTitleContent(R.drawable.title_blue_back, 0, R.string.fabiaoyijian);
		et_yijian = (EditText) findViewById(R.id.e2_1_4_activity_fabiaoyijian_etyijian);
		setListener(mLeftBtn, findViewById(R.id.e2_1_4_activity_fabiaoyijian_txttijiao));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.e2_1_4_activity_fabiaoyijian_txttijiao:
			// Trimmed, so input made only of spaces counts as empty.
			String content = et_yijian.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(mContext, "请输入您的意见", Toast.LENGTH_SHORT).show();
				break;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", getSharedPreferenceValue("member_id"));
			// 意见是用户输入的文字，与地址、支付宝账号一样编码后放进请求地址
			map.put("suggest_content", Uri.encode(content));
			// The reply comes back to `mHandler` as 20517.
			DataParser.statisticalData(mContext, 0, HttpUtils.statisticalData(JsonUtils.toJson(map)), null, mHandler);
			break;
		}
	}

	/**
	 * Declared below `onClick` but created with the instance, so it exists before any click can
	 * happen.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any reply code other than 20517 is ignored, and the screen stays open.
			if (msg.what == 20517) {
				Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	};
}
