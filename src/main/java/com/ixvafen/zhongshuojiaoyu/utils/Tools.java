/*
 * Static helpers for the UI. pickImage starts the gallery pick; pickedImage then turns the
 * returned Intent into a cache file ready to upload. toastReply builds an HttpErrorHandler that
 * shows the upload result as a toast.
 */
package com.ixvafen.zhongshuojiaoyu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 工具类：提示、日志，从相册选图片与上传的回调
 */
public class Tools {

	/** 显示一条短提示 */
	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 打印日志 */
	public static void Log(String msg) {
		android.util.Log.i("Tools", msg);
	}

	/** 从相册选一张图片，结果回到 activity 的 onActivityResult(requestCode, ...) */
	public static void pickImage(Activity activity, int requestCode) {
		Intent pick = new Intent(Intent.ACTION_PICK);
		pick.setType("image/*");
		activity.startActivityForResult(pick, requestCode);
	}

	/** 把相册选中的图片复制为缓存目录下的 name 以便上传；读不到时提示并返回 null */
	public static File pickedImage(Context context, Intent data, String name) {
		// An existing cache file with this name is overwritten, because FileOutputStream truncates
		// it.
		File file = new File(context.getCacheDir(), name);
		try (InputStream in = context.getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream, which ends the loop; try-with-resources closes
			// both streams.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			return file;
		} catch (IOException e) {
			// A missing or unreadable image, including FileNotFoundException, ends here, so
			// callers must handle a null return.
			e.printStackTrace();
			toast(context, "您没有选择任何照片");
			return null;
		}
	}

	/** 上传的回调：成功时提示服务器的话再做 then，失败时提示原因 */
	public static HttpErrorHandler toastReply(final Context context, final Runnable then) {
		return new HttpErrorHandler() {
			@Override
			public void onRecevieSuccess(JSONObject t) {
				toast(context, t.getString("message"));
				// then runs only after a successful reply and after its toast; failures never call
				// it.
				then.run();
			}

			@Override
			public void onRecevieFailed(String status, JSONObject t) {
				// Calling super keeps the failure log line before the toast.
				super.onRecevieFailed(status, t);
				toast(context, status);
			}
		};
	}
}
