package com.ixvafen.zhongshuojiaoyu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 工具类：日志、版本号与时间显示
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

	/** 服务器的时间 "yyyy-MM-dd HH:mm:ss" 显示到分钟（"yyyy-MM-dd HH:mm"），没有时为 "" */
	public static String formatDateTime(String time) {
		if (time == null) {
			return "";
		}
		return time.length() > 16 ? time.substring(0, 16) : time;
	}
}
