package com.ixvafen.zhongshuojiaoyu.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 工具类：提示与日志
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
}
