// Stand-in for xUtils' log helper (com.lidroid.xutils.util.LogUtils): writes to logcat.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	/**
	 * A fixed tag; xUtils builds its tag from the calling class.
	 */
	private static final String TAG = "LogUtils";

	public static void e(String msg, Throwable tr) {
		Log.e(TAG, String.valueOf(msg), tr);
	}
}
