/*
 * Edits the member's profile. On opening it loads the member details, which fill the nickname
 * field and show the head picture. Picking an image uploads it straight away as the new avatar,
 * then reloads the details to show the new picture. Saving sends the URL-encoded nickname, and
 * that reply (20504) closes the screen. Both the detail and nickname replies go through the one
 * handler.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.ixvafen.zhongshuojiaoyu.entity.HuiYuanXiangQing;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑资料：点头像从相册选一张图上传为新头像（site/UploadHeadPic），改昵称后保存（site/update）
 */
public class E3_4_BianJiZiLiaoActivity extends BaseActivity {

	private Context mContext = this;
	private ImageView img_head;
	private EditText et_nicheng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e3_4_activity_bianjiziliao);
		setTitleContent(R.drawable.title_blue_back, 0, R.string.bianjiziliao);
		img_head = (ImageView) findViewById(R.id.e3_4_activity_bianjiziliao_imghead);
		et_nicheng = (EditText) findViewById(R.id.e3_4_activity_bianjiziliao_etnicheng);
		setListener(mLeftBtn, img_head, findViewById(R.id.e3_4_activity_bianjiziliao_txtbaocun));
		// Details are loaded only once, at creation; after that, only an avatar upload reloads
		// them.
		getMember();
	}

	/** 会员详情：现在的昵称与头像 */
	private void getMember() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		DataParser.getMembers(mContext, 0, HttpUtils.getMembers(JsonUtils.toJson(map)), null, mHandler);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.e3_4_activity_bianjiziliao_imghead:
			// Request code 1 is the one `onActivityResult` checks for.
			Tools.pickImage(this, 1);
			break;
		case R.id.e3_4_activity_bianjiziliao_txtbaocun:
			String nicheng = et_nicheng.getText().toString().trim();
			// Trimmed, so a nickname made only of spaces is refused.
			if (TextUtils.isEmpty(nicheng)) {
				Toast.makeText(mContext, "请输入昵称", Toast.LENGTH_SHORT).show();
				break;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", getSharedPreferenceValue("member_id"));
			// Encoded because the nickname is user text that goes into the request.
			map.put("member_nickname", Uri.encode(nicheng));
			DataParser.getNickName(mContext, 0, HttpUtils.getNickName(JsonUtils.toJson(map)), null, mHandler);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			// The image is copied to head.jpg in the cache, so each pick replaces the last copy.
			File file = Tools.pickedImage(mContext, data, "head.jpg");
			if (file == null) {
				// The copy can fail; then nothing is uploaded.
				return;
			}
			RequestParams params = new RequestParams();
			params.put("member_id", getSharedPreferenceValue("member_id"));
			try {
				params.put("member_headpic", file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// 换好头像后再取一次详情，显示新头像
			HttpUtils.postUserAvatar(Tools.toastReply(mContext, new Runnable() {
				@Override
				public void run() {
					getMember();
				}
			}), params);
		}
	}

	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20480:
				// Only the first element of the returned list is used.
				HuiYuanXiangQing member = ((ArrayList<HuiYuanXiangQing>) msg.obj).get(0);
				// 换头像后再取一次详情时，不覆盖已经在改的昵称
				if (et_nicheng.length() == 0) {
					et_nicheng.setText(member.getMember_nickname());
				}
				// The head picture path is stored under "img", the same key the login screen
				// writes.
				putSharedPreferenceValue("img", member.getMember_headpic());
				// The server's relative path is joined onto `img_url`; the default head is shown
				// while loading and on error.
				Glide.with(mContext)
						.load(HttpUtils.img_url + member.getMember_headpic())
						.placeholder(R.drawable.wo_defaulthead)
						.error(R.drawable.wo_defaulthead)
						.into(img_head);
				break;
			// 20504 is the nickname save reply: its message is shown and the screen closes.
			case 20504:
				Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
				finish();
				break;
			}
		}
	};
}
