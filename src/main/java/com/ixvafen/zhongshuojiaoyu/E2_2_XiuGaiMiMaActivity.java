/*
 * Lets a signed-in member change their password. onClick checks the three fields in order: old,
 * then new, then confirm, then that confirm equals new. It shows a toast for the first check that
 * fails. When all pass it sends the stored member_username with the old and new passwords as JSON
 * through DataParser, and mHandler shows the reply text and closes the screen.
 */
package com.ixvafen.zhongshuojiaoyu;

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

import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class E2_2_XiuGaiMiMaActivity extends BaseActivity {
	//旧密码输入框
	private EditText et_jiumima;
	//新密码输入框
	private EditText et_xinmima;
	//确认密码
	private EditText et_querenmima;
	//提交按钮
	private TextView txt_xiugaimima;
	
	private Context mContext = this;
	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e2_2_activity_xiugaimima);
		// Dismissed by the background thread after about a second; the same dialog object is shown
		// again while the password request is pending.
		progressDialog = ProgressDialog.show(E2_2_XiuGaiMiMaActivity.this, "", "请稍后...");
    	new Thread(){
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
		initData();
		initTitleData();
	}
	
	public void initData(){
		et_jiumima = (EditText) findViewById(R.id.e2_2_activity_etjiumima);
		et_xinmima = (EditText) findViewById(R.id.e2_2_activity_etxinmima);
		et_querenmima = (EditText) findViewById(R.id.e2_2_activity_etqueren);
		txt_xiugaimima = (TextView) findViewById(R.id.e2_2_activity_xiugaimima_txtxiugaimima);
		txt_xiugaimima.setOnClickListener(this);
	}
		
	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.xiugaimima);
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
			//修改密码
		case R.id.e2_2_activity_xiugaimima_txtxiugaimima:
			// Example: old "a", new "abc", confirm "abd" passes the three empty checks and fails
			// at equals, so only the mismatch toast appears and nothing is sent.
			if (!TextUtils.isEmpty(et_jiumima.getText().toString())) {
				if (!TextUtils.isEmpty(et_xinmima.getText().toString())) {
					if (!TextUtils.isEmpty(et_querenmima.getText().toString())) {
						if(et_querenmima.getText().toString().equals(et_xinmima.getText().toString())){
							// The confirm field is only checked locally and is not part of the
							// request.
							Map<String, String> map = new HashMap<String, String>();
				    		map.put("member_username",getSharedPreferenceValue("member_username"));//用户邮箱或手机号
				    		map.put("member_password",et_jiumima.getText().toString());//用户旧密码
				    		map.put("member_new_password", et_xinmima.getText().toString());//用户新密码
				    		String json = JsonUtils.toJson(map);
				    		progressDialog.show();
				    		DataParser.updatePassword(mContext, 0, HttpUtils.updatePassword(json), null, mHandler);
						}else{
							Toast.makeText(mContext, "新密码与确认密码必须一致", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(mContext, "确认密码不能为空", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(mContext, "请输入旧密码", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			//修改密码
			case 20518:
					// Any reply with this code dismisses the dialog, shows the string carried in
					// msg.obj and ends the screen, whatever that string says.
					progressDialog.dismiss();
					String mes = (String)msg.obj;
					Toast.makeText(mContext, mes, Toast.LENGTH_SHORT).show();
					finish();
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	protected void onStop() {
		super.onStop();
		// Pending requests tied to this context are cancelled whenever the screen leaves the
		// foreground, not only when it is destroyed.
		DataParser.cancel(mContext);
		System.gc();
	}
}
