/*
 * Lets the user write text and pick up to six gallery images, then posts both in one request.
 * readImage copies each picked image into the cache directory; the copy is kept in tupian and
 * shown as a square thumbnail. The add button hides once six images are held. getTitleId,
 * addImage, readImage, txt_tianjia and tupian are protected, so subclasses can use or replace
 * them.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.ixvafen.zhongshuojiaoyu.utils.HttpErrorHandler;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 发布图文说说界面：文字加最多六张从相册选的图片
 */
public class A8_2_FaBuTuWenActivity extends BaseActivity {

	private Context mContext = this;
	private ProgressDialog progressDialog; // 加载框
	private EditText et;
	private LinearLayout ll_tupian;
	protected TextView txt_tianjia;
	/** 选好的图片（本应用缓存目录里的文件） */
	protected ArrayList<File> tupian = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局文件
		setContentView(R.layout.a8_2_activity_fabutuwen);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.setCancelable(true);
		et = (EditText) findViewById(R.id.a8_2_activity_fabutuwen_et);
		ll_tupian = (LinearLayout) findViewById(R.id.a8_2_activity_fabutuwen_lltupian);
		txt_tianjia = (TextView) findViewById(R.id.a8_2_activity_fabutuwen_txttianjia);
		txt_tianjia.setOnClickListener(this);
		// 初始化头部
		setTitleContent(R.drawable.title_blue_back, R.string.fabu, getTitleId(), 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}

	/** 标题 */
	protected int getTitleId() {
		return R.string.fabutuwenshuoshuo;
	}

	/** 添加一张图片：从相册选 */
	protected void addImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	/** 选图结果里的图片，复制成本应用的文件；读不到时为 null */
	protected File readImage(Intent data) {
		// Files are named by the current count, from tupian0.jpg up to tupian5.jpg. A new screen
		// starts again from tupian0.jpg and writes over the old copies.
		File file = new File(getCacheDir(), "tupian" + tupian.size() + ".jpg");
		try (InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read reports end of stream. Try-with-resources closes
			// both streams even when a read or write fails.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns without touching the list.
		if (resultCode != RESULT_OK) {
			return;
		}
		File file = readImage(data);
		if (file == null) {
			Toast.makeText(mContext, "图片读取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		tupian.add(file);
		ImageView img = new ImageView(mContext);
		// Thumbnails are squares as tall as the strip, with a right margin of a tenth of that
		// height. For example, a 200 px strip gives 200×200 images 20 px apart.
		int size = ll_tupian.getLayoutParams().height;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.rightMargin = size / 10;
		ll_tupian.addView(img, params);
		Glide.with(mContext).load(file).centerCrop().into(img);
		// 最多六张，和说说列表显示的一样多
		if (tupian.size() == 6) {
			txt_tianjia.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.a8_2_activity_fabutuwen_txttianjia:
			addImage();
			break;
		case R.id.right_text_btn:
			// 没有文字也没有图片时不发送
			if (et.getText().toString().equals("") && tupian.isEmpty()) {
				break;
			}
			// This point can be reached with blank text when at least one image is picked; the
			// empty text is still sent.
			RequestParams params = new RequestParams();
			params.put("talk_content", et.getText().toString());
			params.put("member_id", getSharedPreferenceValue("member_id"));
			// Images go out as file_path1, file_path2 and so on, numbered from 1 in pick order.
			params.put("file_type", 1);
			try {
				for (int i = 0; i < tupian.size(); i++) {
					params.put("file_path" + (i + 1), tupian.get(i));
				}
			} catch (FileNotFoundException e) {
				// If a cached file is missing, the loop stops at it, and the request is sent with
				// only the images added before it.
				e.printStackTrace();
			}
			progressDialog.show();
			HttpUtils.postShuoShuoImg(new HttpErrorHandler() {

				@Override
				public void onRecevieSuccess(JSONObject json) {
					ToolsUtil.print("----", "json = " + json);
					progressDialog.dismiss();
					finish();
				}

				@Override
				public void onRecevieFailed(String status, JSONObject json) {
					super.onRecevieFailed(status, json);
					progressDialog.dismiss();
					Toast.makeText(mContext, status, Toast.LENGTH_SHORT).show();
					// The screen closes on failure as well as on success, after the status is
					// toasted.
					finish();
				}
			}, params);
			break;

		default:
			break;
		}
	}
}
