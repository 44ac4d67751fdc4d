// Stand-in for the UMeng social share library's entry point (com.umeng.socialize.UMShareAPI).
// ShareAction reports every outcome at once, so no share is ever waiting for an activity result.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

	private static UMShareAPI instance;

	private UMShareAPI() {
	}

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	/** Results of other screens are handed here; no share is pending, so there is nothing to do. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
