/*
 * Parses a store product list reply and forwards it to a Handler. onResponse removes a BOM and
 * keeps the outer JSON object. When status.succeed equals "1" it maps data.storeproductlist into
 * A4_1_HeZuoDianDetail objects with Gson and sends them as message 8210; any other succeed value
 * shows status.message as a short Toast. Missing keys or a malformed body end in the JSONException
 * catch, which only prints the stack trace.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A4_1_HeZuoDianDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 合作店商品列表监听器 */
class StoreProductListListener implements Response.Listener<String> {

	private final Context context;
	private final Handler handler;

	StoreProductListListener(Handler handler, Context context) {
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
			String errdesc = status_obj.getString("message");
			if (succeed.equals("1")) {
				JSONObject data_obj = response_obj.getJSONObject("data");
				JSONArray videolist = data_obj.getJSONArray("storeproductlist");
				ArrayList<A4_1_HeZuoDianDetail> HeZuoDianDetaillqlist = new ArrayList<A4_1_HeZuoDianDetail>();
				Gson gson = new Gson();
				// An empty storeproductlist array gives an empty list, which is still sent, so the
				// handler sees an empty result rather than silence.
				HeZuoDianDetaillqlist = gson.fromJson(videolist.toString(),
						new TypeToken<ArrayList<A4_1_HeZuoDianDetail>>() {
						}.getType());
				Message msg = new Message();
				msg.what = 8210;
				msg.obj = HeZuoDianDetaillqlist;
				handler.sendMessage(msg);
			} else {
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
