// Stand-in for ShareSDK's framework entry point (cn.sharesdk.framework.ShareSDK).
// OnekeyShare hands shares to the system share sheet, so there are no platform keys to load.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** Nothing to set up: no platform SDK is used. */
	public static void initSDK(Context context) {
	}
}
