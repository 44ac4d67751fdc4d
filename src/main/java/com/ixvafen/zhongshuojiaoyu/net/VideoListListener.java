/*
 * Parses the home page video list response and delivers it through a Handler. The raw body is
 * logged with a 视频 prefix, cleaned of a BOM and reduced to its outer JSON object. With
 * status.succeed equal to "1", Gson converts data.videolist into A1_1_ShouYeShiPin objects, which
 * are sent as message 8194; otherwise status.message is shown in a Toast.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShiPin;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 视频列表监听器 */
class VideoListListener implements Response.Listener<String> {

	private final Context context;
	private final Handler handler;

	VideoListListener(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;

	}

	@Override
	public void onResponse(String response2) {
		// Logs before any cleanup, so the log shows the body exactly as received, BOM included.
		ToolsUtil.print("----", "视频" + response2 + "");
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
				JSONArray videolist = data_obj.getJSONArray("videolist");
				ArrayList<A1_1_ShouYeShiPin> Videoqlist = new ArrayList<A1_1_ShouYeShiPin>();
				Gson gson = new Gson();
				Videoqlist = gson.fromJson(videolist.toString(),
						new TypeToken<ArrayList<A1_1_ShouYeShiPin>>() {
						}.getType());
				Message msg = new Message();
				// The handler must switch on 8194 to receive this ArrayList of A1_1_ShouYeShiPin
				// in msg.obj.
				msg.what = 8194;
				msg.obj = Videoqlist;
				handler.sendMessage(msg);
			} else {
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
