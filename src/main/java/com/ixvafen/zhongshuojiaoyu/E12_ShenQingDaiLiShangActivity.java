/*
 * Applies to become an agent. The user enters a name and phone number and picks an ID photo. The
 * picked image is copied by `Tools.pickedImage` into a cache file, held in `photoFile` and shown
 * as a preview. Submitting checks the three inputs in order and posts them as one multipart
 * request together with `member_id`. The screen closes through the Runnable given to
 * `Tools.toastReply`.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.Tools;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 申请成为代理商：姓名、电话与一张证件照片一起提交（Applyagent/create），之后等待审核
 */
public class E12_ShenQingDaiLiShangActivity extends BaseActivity {

	private Context mContext = this;
	private EditText et_xingming, et_dianhua;
	private ImageView img_zhaopian;
	/** 选中的证件照片，复制在缓存目录里 */
	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e12_activity_shenqingdailishang);
		setTitleContent(R.drawable.title_blue_back, 0, R.string.shenqingdailishang);
		et_xingming = (EditText) findViewById(R.id.e12_activity_shenqingdailishang_etxingming);
		et_dianhua = (EditText) findViewById(R.id.e12_activity_shenqingdailishang_etdianhua);
		img_zhaopian = (ImageView) findViewById(R.id.e12_activity_shenqingdailishang_imgzhaopian);
		// The photo view itself acts as the "pick image" button.
		setListener(mLeftBtn, img_zhaopian, findViewById(R.id.e12_activity_shenqingdailishang_txttijiao));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.e12_activity_shenqingdailishang_imgzhaopian:
			// Request code 1 is the one `onActivityResult` checks for.
			Tools.pickImage(this, 1);
			break;
		case R.id.e12_activity_shenqingdailishang_txttijiao:
			// Only the first missing input is reported: name, then phone, then photo.
			if (TextUtils.isEmpty(et_xingming.getText().toString().trim())) {
				Toast.makeText(mContext, "请输入真实姓名", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(et_dianhua.getText().toString().trim())) {
				Toast.makeText(mContext, "请输入联系电话", Toast.LENGTH_SHORT).show();
			} else if (photoFile == null) {
				Toast.makeText(mContext, "请选择证件照片", Toast.LENGTH_SHORT).show();
			} else {
				shenqing();
			}
			break;
		}
	}

	/**
	 * The trimmed name and phone are sent, matching what the checks tested.
	 */
	private void shenqing() {
		RequestParams params = new RequestParams();
		params.put("member_id", getSharedPreferenceValue("member_id"));
		params.put("applyAgent_name", et_xingming.getText().toString().trim());
		params.put("applyAgent_phone", et_dianhua.getText().toString().trim());
		try {
			// The file is attached as a multipart file part, not as text.
			params.put("applyAgent_pic", photoFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The Runnable passed to `Tools.toastReply` closes this screen.
		HttpUtils.postDaiLiShangAvatar(Tools.toastReply(mContext, new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}), params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or an empty result leaves any earlier photo in place.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			photoFile = Tools.pickedImage(mContext, data, "dailishang.jpg");
			// The preview is decoded from the cache copy, so it shows exactly the file that will
			// be uploaded.
			if (photoFile != null) {
				img_zhaopian.setImageBitmap(BitmapFactory.decodeFile(photoFile.getPath()));
			}
		}
	}
}
