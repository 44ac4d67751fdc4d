/*
 * Maps a reply whose data is a JSON array into A1_1_ShouYeShangPin objects and posts them to the
 * Handler. The body passes through DataParser.removeBOM and outerObject, and org.json checks
 * status.succeed and reads data as an array. Gson maps the array's text through
 * ShouYeProductArrayType. A failure status becomes a short toast, and parse errors are only
 * printed.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a response whose data field is itself the item array and posts it with what 0x2001.
 */
class ShouYeProductArrayListener
		implements Response.Listener<String> {

	private final Handler handler;
	private final Context context;

	ShouYeProductArrayListener(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void onResponse(String arg0) {
		arg0 = DataParser.removeBOM(arg0);
		// keep only the outermost JSON object of the response
		arg0 = DataParser.outerObject(arg0);
		try {
			JSONObject jsonObject = new JSONObject(arg0);
			JSONObject statusObj = jsonObject.getJSONObject("status");
			// getString turns a numeric succeed into text, so 1 and "1" both reach the success
			// branch, where an empty data array posts a message with an empty list.
			String succeed = statusObj.getString("succeed");
			String message = statusObj.getString("message");
			if (succeed.equals("1")) {
				// Unlike the other parsers here, data must be an array; an object here throws
				// JSONException.
				JSONArray data = jsonObject.getJSONArray("data");
				ArrayList<A1_1_ShouYeShangPin> arrayList = new ArrayList<A1_1_ShouYeShangPin>();
				arrayList = new Gson().fromJson(data.toString(), new ShouYeProductArrayType().getType());

				Message msg = new Message();
				msg.what = 0x2001;
				msg.obj = arrayList;
				handler.sendMessage(msg);
			} else {
				String errdesc = statusObj.getString("message");
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
