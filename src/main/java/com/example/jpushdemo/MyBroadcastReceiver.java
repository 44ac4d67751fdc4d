/*
 * Receives broadcasts delivered to it and ignores them, because onReceive has an empty body.
 */
package com.example.jpushdemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
