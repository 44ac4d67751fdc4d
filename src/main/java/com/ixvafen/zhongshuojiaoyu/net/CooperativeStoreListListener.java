/*
 * Parses a Volley string response for a cooperative store list and hands the result to a Handler.
 * onResponse strips a BOM, cuts the body to its outer JSON object and checks status.succeed. On
 * "1" it turns data.cooperatestorelist into an ArrayList of A4_Item_HeZuoDian with Gson and sends
 * it as message 8209. On any other succeed value it shows status.message as a Toast.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A4_Item_HeZuoDian;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 合作店列表监听器 */
class CooperativeStoreListListener implements Response.Listener<String> {

	/**
	 * Context for the Toast shown when the status is not a success.
	 */
	private final Context context;
	private final Handler handler;

	CooperativeStoreListListener(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void onResponse(String response2) {
		// 清除BOM头 代表文件编码
		String response = DataParser.removeBOM(response2);
		// keep only the outermost JSON object; a body without one fails below as a JSONException
		String response1 = DataParser.outerObject(response);
		try {
			JSONObject response_obj = new JSONObject(response1);
			JSONObject status_obj = response_obj.getJSONObject("status");
			String succeed = status_obj.getString("succeed");
			// message is read before the branch, so a response without it lands in the catch even
			// when succeed is 1, and nothing is sent to the handler.
			String errdesc = status_obj.getString("message");
			if (succeed.equals("1")) {
				JSONObject data_obj = response_obj.getJSONObject("data");
				JSONArray videolist = data_obj
						.getJSONArray("cooperatestorelist");
				ArrayList<A4_Item_HeZuoDian> HeZuoDianlqlist = new ArrayList<A4_Item_HeZuoDian>();
				Gson gson = new Gson();
				HeZuoDianlqlist = gson.fromJson(videolist.toString(),
						new TypeToken<ArrayList<A4_Item_HeZuoDian>>() {
						}.getType());
				Message msg = new Message();
				msg.what = 8209;
				msg.obj = HeZuoDianlqlist;
				handler.sendMessage(msg);
			} else {
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
