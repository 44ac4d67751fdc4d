/*
 * Stand-in for JPush's JPushInterface (push service SDK, not served by any registry). There is no
 * push server here: it keeps the tags and alias it is given for this device and answers the
 * callback with success.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

	private static Set<String> tags = new LinkedHashSet<String>();
	private static String alias = "";

	public static synchronized void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
		JPushInterface.tags = new LinkedHashSet<String>(tags);
		// Answers at once on the caller's thread, unlike JPush, which answers later,
		// asynchronously.
		callback.gotResult(0, alias, JPushInterface.tags);
	}

	public static synchronized void setAlias(Context context, String alias, TagAliasCallback callback) {
		JPushInterface.alias = alias;
		callback.gotResult(0, alias, tags);
	}
}
