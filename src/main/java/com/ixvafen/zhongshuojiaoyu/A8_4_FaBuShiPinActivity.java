/*
 * Publishes a video post. The video path comes from the "text" extra, and MediaMetadataRetriever
 * grabs one frame from it, which is shown as the preview background. The right header button
 * uploads member_id, talk_content, file_type 2 and DataConstants.file through
 * HttpUtils.postShiPin. Both outcomes dismiss the loading dialog and finish the screen, and
 * failure also shows the status as a toast.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.utils.HttpErrorHandler;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 发布视频说说界面
 */
public class A8_4_FaBuShiPinActivity extends BaseActivity {

	private Context mContext = this;
	// 声明控件
	private ImageView img_video;
	private String str;
	private Bitmap bitmap;
	private ProgressDialog progressDialog; // 加载框
	private EditText et;
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局文件
		setContentView(R.layout.a8_4_activity_fabushipin);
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
		progressDialog.setCancelable(true);
		// Requires the starting intent to carry extras with a "text" path.
		str = getIntent().getExtras().getString("text");
		// The file that gets uploaded is DataConstants.file, not the path held in str.
		file = DataConstants.file;
		MediaMetadataRetriever media = new MediaMetadataRetriever();
		media.setDataSource(str);
		// getFrameAtTime with no argument lets the retriever choose the frame it returns.
		bitmap = media.getFrameAtTime();

		// Replaces the extension: "/sdcard/a.mp4" becomes "/sdcard/a.jpg". The path must contain a
		// dot, otherwise lastIndexOf returns -1 and substring throws.
		str = str.substring(0, str.lastIndexOf("."));
		str = str + ".jpg";
		ToolsUtil.print("----", "str =====" + str);
		// 初始化头部
		initTitleData();
		initData();
	}

	public void initData() {
		img_video = (ImageView) findViewById(R.id.a8_4_activity_fabushipin_imgvideo);
		et = (EditText) findViewById(R.id.a8_4_activity_fabushipin_et);

		// The grabbed frame is wrapped as a drawable so it can be used as the image view's
		// background.
		Drawable drawable = new BitmapDrawable(bitmap);

		img_video.setBackgroundDrawable(drawable);
		img_video.setOnClickListener(this);

	}

	// 初始化头部
	public void initTitleData() {
		setTitleContent(R.drawable.fanhui, R.string.fabu, R.string.fabushipinshuoshuo, 1);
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

			RequestParams params = new RequestParams();

			params.put("member_id", getSharedPreferenceValue("member_id"));
			// Putting a File can throw FileNotFoundException. The exception is caught here, so the
			// request is still sent with whatever params were added before the failure.
			try {
				params.put("talk_content", et.getText().toString());
				params.put("file_type", 2);
				params.put("file_path", file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			progressDialog.show();
			// The dialog is shown again and stays up until one of the two callbacks dismisses it.
			HttpUtils.postShiPin(new HttpErrorHandler() {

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
					Toast.makeText(mContext, status, Toast.LENGTH_SHORT).show();
					finish();
				}
			}, params);
			break;

		default:
			break;
		}
	}
}
