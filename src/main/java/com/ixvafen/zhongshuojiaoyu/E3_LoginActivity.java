/*
 * Logs a member in with a user name and password. After local empty checks, the credentials go out
 * as a JSON GET. On a reply whose status succeed is "1", the member's id, type, user name and head
 * picture are stored in preferences, and the screen finishes with result code 20482 carrying
 * member_type. Any other status shows the server's message. A network failure shows a retry hint.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面：用户名与密码登录，成功后记下会员信息，以 20482（带 member_type）返回
 */
public class E3_LoginActivity extends BaseActivity {

	private EditText et_username;
	private EditText et_password;
	private Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e3_activity_login);
		setTitleContent(R.drawable.title_blue_back, 0, R.string.denglu);
		mLeftBtn.setOnClickListener(this);
		et_username = (EditText) findViewById(R.id.e3_activity_login_etusername);
		et_password = (EditText) findViewById(R.id.e3_activity_login_etpassword);
		setListener(findViewById(R.id.e3_activity_login_txtlogin));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.e3_activity_login_txtlogin:
			login();
			break;

		default:
			break;
		}
	}

	private void login() {
		String username = et_username.getText().toString().trim();
		// The password is not trimmed, so leading or trailing spaces are sent as typed.
		String password = et_password.getText().toString();
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(mContext, "请输入用户名", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_username", username);
		map.put("member_password", password);
		// The two fields are serialised into one JSON string, which `url_login` builds into the
		// request URL.
		String json = JsonUtils.toJson(map);
		HttpUtils.getClient().get(HttpUtils.url_login(json), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				JSONObject status = response.optJSONObject("status");
				// Success is the string "1" in `status.succeed`; a missing status object counts as
				// not successful.
				if (status != null && "1".equals(status.optString("succeed"))) {
					// 其他界面从这些键读取登录的会员
					JSONObject member = response.optJSONObject("data");
					putSharedPreferenceValue("member_id", member.optString("member_id"));
					putSharedPreferenceValue("member_type", member.optString("member_type"));
					putSharedPreferenceValue("member_username", member.optString("member_username"));
					putSharedPreferenceValue("img", member.optString("member_headpic"));
					Intent data = new Intent();
					data.putExtra("member_type", member.optString("member_type"));
					// Callers tell a successful login apart by the result code 20482. Without this
					// result, closing the screen leaves the caller's default result.
					setResult(20482, data);
					finish();
				} else if (status != null) {
					Toast.makeText(mContext, status.optString("message"), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
