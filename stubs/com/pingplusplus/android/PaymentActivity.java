// Stand-in for the Ping++ payment screen (com.pingplusplus.android.PaymentActivity).
// No payment channel exists here, so every payment answers unpaid: the screen finishes at once
// with RESULT_OK and the extras the app reads, pay_result "fail" and an error_msg saying why.
// Only a test may make the next payment answer otherwise, through setNextResultForTest; the
// app's own code never calls it.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

	/** The extra holding the charge (a JSON object made by the server). */
	public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

	private static String nextResultForTest;

	/**
	 * For tests only: the next payment answers with this pay_result ("success", "fail",
	 * "cancel" or "invalid") instead of "fail". It applies once.
	 */
	public static synchronized void setNextResultForTest(String payResult) {
		nextResultForTest = payResult;
	}

	private static synchronized String takeNextResultForTest() {
		String result = nextResultForTest;
		nextResultForTest = null;
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String charge = getIntent().getStringExtra(EXTRA_CHARGE);
		String result = takeNextResultForTest();
		String errorMsg = "";
		if (result == null) {
			result = "fail";
			errorMsg = (charge == null || !charge.trim().startsWith("{"))
					? "invalid_charge" : "no_payment_channel";
		}
		Intent data = new Intent();
		data.putExtra("pay_result", result);
		data.putExtra("error_msg", errorMsg);
		data.putExtra("extra_msg", "");
		setResult(RESULT_OK, data);
		finish();
	}
}
