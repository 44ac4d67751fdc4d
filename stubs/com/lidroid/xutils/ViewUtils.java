// Stand-in for xUtils' view injection (com.lidroid.xutils.ViewUtils).
// The app marks no field or method for injection, so there is nothing to inject.
package com.lidroid.xutils;

import android.app.Activity;

public class ViewUtils {

	/**
	 * Does nothing, unlike xUtils, which fills annotated fields and binds annotated handlers.
	 */
	public static void inject(Activity activity) {
	}
}
