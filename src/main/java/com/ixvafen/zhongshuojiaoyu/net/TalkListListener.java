/*
 * Loads a 说说 list reply and hands it to the handler. The raw body is logged through
 * ToolsUtil.print, stripped of a BOM and cut to its outer JSON object. If status.succeed is "1",
 * the data.talklist array becomes A8_ShuoShuo objects via Gson and is sent as message 16416;
 * otherwise status.message is toasted. TalkListRefreshListener parses the same key and type but
 * sends 16417, so the handler can keep loading and refreshing apart.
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
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 说说列表监听器 */
class TalkListListener implements Response.Listener<String> {

	private final Context context;
	private final Handler handler;

	TalkListListener(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;

	}

	@Override
	public void onResponse(String response2) {
		// Logs the unmodified body before BOM removal; the appended empty string turns a null
		// response into the text "null" instead of failing.
		ToolsUtil.print("----", response2 + "");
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
				JSONArray videolist = data_obj.getJSONArray("talklist");
				ArrayList<A8_ShuoShuo> Talkqlist = new ArrayList<A8_ShuoShuo>();
				Gson gson = new Gson();
				Talkqlist = gson.fromJson(videolist.toString(),
						new TypeToken<ArrayList<A8_ShuoShuo>>() {
						}.getType());
				Message msg = new Message();
				// MyTalkListListener sends the same code, 16416, so the handler cannot tell the
				// two senders apart.
				msg.what = 16416;
				msg.obj = Talkqlist;
				handler.sendMessage(msg);
			} else {
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
