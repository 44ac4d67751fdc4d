/*
 * Small static helpers over Android logging, PackageManager and SimpleDateFormat.
 */
package com.ixvafen.zhongshuojiaoyu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 工具类：日志、版本号与时间格式
 */
public class ToolsUtil {

	/** 打印日志 */
	public static void print(String tag, String msg) {
		Log.i(tag, msg);
	}

	/** 应用的版本号（versionCode），取不到时为 0 */
	public static int getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** 服务器的时间（秒）转为 "yyyy-MM-dd HH:mm" */
	public static String formatDateTime(String seconds) {
		// Seconds become milliseconds for Date, so "90" gives 90000; the default time zone
		// applies, and non-numeric text throws NumberFormatException.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
	}
}
