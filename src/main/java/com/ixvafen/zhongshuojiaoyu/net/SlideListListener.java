/*
 * Turns a slideshow response into a list of LunBoTu entries for the handler. The body is cleaned
 * of a BOM, reduced to its outer JSON object and checked at status.succeed. On "1" data.slidelist
 * is parsed by Gson and sent as message 1; otherwise status.message is toasted. A JSON shape error
 * is only printed, so in that case the handler gets no message at all.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.LunBoTu;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 轮播图列表监听器 */
class SlideListListener implements Response.Listener<String> {
	private final Context context;
	private final Handler handler;

	SlideListListener(Handler handler, Context context) {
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
				// 把json转换成LunBoTu的数组
				JSONArray slidelist = data_obj.getJSONArray("slidelist");
				ArrayList<LunBoTu> lunBoTuList = new ArrayList<LunBoTu>();
				Gson gson = new Gson();
				lunBoTuList = gson.fromJson(slidelist.toString(),
						new TypeToken<ArrayList<LunBoTu>>() {
						}.getType());
				Message msg = new Message();
				// Worked case: {"status":{"succeed":"1","message":"ok"},"data":{"slidelist":[]}}
				// sends an empty ArrayList with what set to 1.
				msg.what = 1;
				msg.obj = lunBoTuList;
				handler.sendMessage(msg);
			} else {
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
