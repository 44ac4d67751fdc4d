// Stand-in for the UMeng social share library's Config (com.umeng.socialize.Config).
// Holds the two switches the app sets; ShareAction reads IsToastTip.
package com.umeng.socialize;

public class Config {

	/** When true, ShareAction shows a toast with the share's outcome. */
	public static boolean IsToastTip = true;

	/** Whether a share editor screen would be opened first; this stand-in has none. */
	public static boolean OpenEditor = true;
}
