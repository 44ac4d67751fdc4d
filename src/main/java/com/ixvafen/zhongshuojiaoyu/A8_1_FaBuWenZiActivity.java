/*
 * Lets the user write a text post and send it. The right header button posts talk_content and
 * member_id through HttpUtils.postShuoShuo, but only when the text is non-empty. The loading
 * dialog stays up until the callback runs. Both success and failure dismiss the dialog and finish
 * the screen, and failure also shows the status as a toast.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.utils.HttpErrorHandler;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

/**
 * 发布文字说说界面
 */
public class A8_1_FaBuWenZiActivity extends BaseActivity {

	private Context mContext = this;
	private ProgressDialog progressDialog; // 加载框
	EditText shuoshuowenzi;

	// 线程处理
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// On DataConstants.MSG_FABUSHUOSHUO this shows a success toast and closes the screen.
			case DataConstants.MSG_FABUSHUOSHUO:

				Toast.makeText(A8_1_FaBuWenZiActivity.this, "说说发布成功",
						Toast.LENGTH_SHORT).show();
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局文件
		setContentView(R.layout.a8_1_activity_fabuwenzi);

		// The dialog closes after a fixed one-second sleep on a background thread.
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
		// Because the dialog is cancelable, the back key can dismiss it, including when it is
		// shown again during the upload.
		progressDialog.setCancelable(true);
		shuoshuowenzi = (EditText) findViewById(R.id.shuoshuowenzi);
		// 初始化头部
		initTitleData();
	}

	// 初始化头部
	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, R.string.fabu,
				R.string.fabushuoshuo, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_text_btn:
			// Only an exactly empty string skips the request. Text made only of spaces is still
			// sent.
			if (!shuoshuowenzi.getText().toString().equals("")) {
				RequestParams params = new RequestParams();

				params.put("talk_content", shuoshuowenzi.getText().toString());
				// member_id is read from shared preferences.
				params.put("member_id", getSharedPreferenceValue("member_id"));
				progressDialog.show();
				HttpUtils.postShuoShuo(new HttpErrorHandler() {

					@Override
					public void onRecevieSuccess(JSONObject json) {
						ToolsUtil.print("----", "json = " + json);
						progressDialog.dismiss();
						finish();
					}

					@Override
					public void onRecevieFailed(String status, JSONObject json) {
						// The superclass handling runs first. The status string is then shown as a
						// toast before the screen closes.
						super.onRecevieFailed(status, json);
						progressDialog.dismiss();
						Toast.makeText(mContext, status, Toast.LENGTH_SHORT)
								.show();
						finish();
					}
				}, params);

			}
			break;

		default:
			break;
		}
	};
}
