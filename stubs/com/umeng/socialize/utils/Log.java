// Stand-in for the UMeng social share library's log switch (com.umeng.socialize.utils.Log).
package com.umeng.socialize.utils;

public class Log {

	/** When true, ShareAction writes each share and its outcome to logcat. */
	public static boolean LOG = true;
}
