/*
 * Cleans the body, requires status.succeed to be "1", and lets Gson read data.channellist[0] as
 * A2_1_ShiPinTuWenFenLei objects through ChannelListType2 before posting the list to the Handler.
 * A failure status shows status.message as a short toast, and JSON errors are only printed.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the first inner array of channellist and posts it with what 0x2111.
 */
class ChannelListListener2
		implements Response.Listener<String> {

	private final Handler handler;
	private final Context context;

	ChannelListListener2(Handler handler, Context context) {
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
			// getString throws if succeed or message is missing, so such a reply goes to the
			// catch.
			String succeed = statusObj.getString("succeed");
			String message = statusObj.getString("message");
			if (succeed.equals("1")) {
				JSONObject dataObj = jsonObject.getJSONObject("data");
				JSONArray jsonArray = dataObj.getJSONArray("channellist");
				ArrayList<A2_1_ShiPinTuWenFenLei> arrayList = new ArrayList<A2_1_ShiPinTuWenFenLei>();
				// channellist must hold arrays; only index 0 is used. An empty channellist throws
				// JSONException and no message is sent.
				arrayList = new Gson().fromJson(jsonArray.getJSONArray(0).toString(),
						new ChannelListType2().getType());

				Message msg = new Message();
				// 0x2111 is 8465, unlike the 8192 of ChannelListListener, so one handler can tell
				// the two results apart by what.
				msg.what = 0x2111;
				msg.obj = arrayList;
				handler.sendMessage(msg);
			} else {
				String errdesc = statusObj.getString("message");
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Neither a toast nor a message follows a parse failure.
			e.printStackTrace();
		}
	}
}
