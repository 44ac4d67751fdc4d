/*
 * Volley success callback for an address list reply. It cleans the body through DataParser, reads
 * status.succeed, and on "1" lets Gson turn data.addresslist into E2_1_ShouHuoDiZhi objects
 * through AddressListType, handing the list to the caller's Handler. Otherwise status.message is
 * shown as a short toast. JSON errors are only printed, so the handler hears nothing on a
 * malformed reply.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.E2_1_ShouHuoDiZhi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses addresslist into E2_1_ShouHuoDiZhi entries and posts them with what 0x5003.
 */
class AddressListListener
		implements Response.Listener<String> {

	private final Handler handler;
	private final Context context;

	AddressListListener(Handler handler, Context context) {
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
			// getJSONObject and getString throw JSONException when a key is missing, so a reply
			// without status, succeed or message ends in the catch.
			JSONObject statusObj = jsonObject.getJSONObject("status");
			String succeed = statusObj.getString("succeed");
			String message = statusObj.getString("message");
			// Any succeed value other than "1" shows status.message instead of posting.
			if (succeed.equals("1")) {
				JSONObject dataObj = jsonObject.getJSONObject("data");
				JSONArray jsonArray = dataObj.getJSONArray("addresslist");
				ArrayList<E2_1_ShouHuoDiZhi> arrayList = new ArrayList<E2_1_ShouHuoDiZhi>();
				// An empty addresslist posts an empty list rather than nothing.
				arrayList = new Gson().fromJson(jsonArray.toString(), new AddressListType().getType());

				Message msg = new Message();
				msg.what = 0x5003;
				msg.obj = arrayList;
				// sendMessage queues the message on the handler's Looper; the receiver gets the
				// list from then on.
				handler.sendMessage(msg);
			} else {
				String errdesc = statusObj.getString("message");
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Only a stack trace is printed; neither the handler nor the user is told.
			e.printStackTrace();
		}
	}
}
