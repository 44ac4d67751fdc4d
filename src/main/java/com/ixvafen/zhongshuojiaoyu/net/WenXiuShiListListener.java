/*
 * Turns a 纹绣师 list response into A4_Item_WenXiuShi objects for the handler. onResponse strips a
 * BOM, keeps the outer JSON object and reads status.succeed and status.message. On "1" Gson maps
 * data.seniortechnicianlist into an ArrayList sent as message 8211; otherwise the message text is
 * toasted. SeniorTechnicianListListener reads the same key and class but answers with 8212.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A4_Item_WenXiuShi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 纹绣师列表监听器 */
class WenXiuShiListListener implements Response.Listener<String> {

	/**
	 * Context for the Toast shown when status.succeed is not "1".
	 */
	private final Context context;
	private final Handler handler;

	WenXiuShiListListener(Handler handler, Context context) {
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
			// Both status fields are required: if either is absent, getString throws and the catch
			// swallows the response without a Toast or message.
			String errdesc = status_obj.getString("message");
			if (succeed.equals("1")) {
				JSONObject data_obj = response_obj.getJSONObject("data");
				// 把json转换成A4_Item_WenXiuShi的数组
				JSONArray seniortechnicianlist = data_obj
						.getJSONArray("seniortechnicianlist");
				ArrayList<A4_Item_WenXiuShi> SeniorTechnicianlqlist = new ArrayList<A4_Item_WenXiuShi>();
				Gson gson = new Gson();
				SeniorTechnicianlqlist = gson.fromJson(
						seniortechnicianlist.toString(),
						new TypeToken<ArrayList<A4_Item_WenXiuShi>>() {
						}.getType());
				Message msg = new Message();
				// The code 8211 is shared with XuanZeJiShiListListener, although the list
				// element type differs.
				msg.what = 8211;
				msg.obj = SeniorTechnicianlqlist;
				handler.sendMessage(msg);
			} else {
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
