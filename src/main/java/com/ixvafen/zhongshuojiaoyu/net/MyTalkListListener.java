/*
 * Parses a reply's data.talklist array into A8_ShuoShuo objects and posts them to the Handler as
 * what 16416. The body goes through DataParser.removeBOM and outerObject, and org.json reads the
 * status block. Gson then maps the array using an anonymous TypeToken. A failure status shows a
 * toast with status.message; a malformed body or a missing key ends in the catch, which only
 * prints the stack trace.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A8_ShuoShuo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 说说列表监听器 */
class MyTalkListListener implements Response.Listener<String> {

	/**
	 * Used only to show the failure toast; the listener holds this reference for as long as it
	 * exists.
	 */
	private final Context context;
	private final Handler handler;

	/**
	 * The parsing and the what code 16416 are the same as in TalkListListener, but the raw body is
	 * not logged.
	 */
	MyTalkListListener(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;

	}

	@Override
	public void onResponse(String response2) {
		// 清除BOM头 代表文件编码
		String response = DataParser.removeBOM(response2);
		String response1 = DataParser.outerObject(response);
		try {
			JSONObject response_obj = new JSONObject(response1);
			JSONObject status_obj = response_obj.getJSONObject("status");
			// getString coerces numbers, so succeed sent as 1 or as "1" both match the check
			// below.
			String succeed = status_obj.getString("succeed");
			String errdesc = status_obj.getString("message");
			if (succeed.equals("1")) {
				JSONObject data_obj = response_obj.getJSONObject("data");
				// The local is named videolist but holds the talklist array; a missing data object
				// or talklist key throws JSONException and no message is sent.
				JSONArray videolist = data_obj.getJSONArray("talklist");
				ArrayList<A8_ShuoShuo> Talkqlist = new ArrayList<A8_ShuoShuo>();
				Gson gson = new Gson();
				// The TypeToken subclass carries ArrayList<A8_ShuoShuo>. With a plain
				// ArrayList.class the elements would not be A8_ShuoShuo.
				Talkqlist = gson.fromJson(videolist.toString(),
						new TypeToken<ArrayList<A8_ShuoShuo>>() {
						}.getType());
				Message msg = new Message();
				msg.what = 16416;
				msg.obj = Talkqlist;
				handler.sendMessage(msg);
			} else {
				// No Message is sent in this branch, so the handler only hears about success.
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
