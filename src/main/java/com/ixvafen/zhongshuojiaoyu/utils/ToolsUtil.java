package com.ixvafen.zhongshuojiaoyu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 工具类：日志与版本号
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
}
