/*
 * Turns a cart reply into D1_GouWuCheList objects from data.shopcartlist and posts them to the
 * Handler. The body is cleaned by DataParser.removeBOM and outerObject, and org.json checks
 * status.succeed and finds the array. Gson maps the array text through ShopCartListType. A failure
 * status shows status.message as a toast; a JSONException is only printed, so in that case the
 * handler hears nothing.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.D1_GouWuCheList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses shopcartlist into D1_GouWuCheList entries and posts them with what 0x1003001.
 */
class ShopCartListListener
		implements Response.Listener<String> {

	private final Handler handler;
	private final Context context;

	ShopCartListListener(Handler handler, Context context) {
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
			String succeed = statusObj.getString("succeed");
			String message = statusObj.getString("message");
			if (succeed.equals("1")) {
				JSONObject jsonObject2 = jsonObject.getJSONObject("data");
				// An empty cart array still posts a message, carrying an empty list rather than
				// null.
				JSONArray jsonArray = jsonObject2.getJSONArray("shopcartlist");
				ArrayList<D1_GouWuCheList> arrayList = new ArrayList<D1_GouWuCheList>();
				arrayList = new Gson().fromJson(jsonArray.toString(), new ShopCartListType().getType());

				Message msg = new Message();
				msg.what = 0x1003001;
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
