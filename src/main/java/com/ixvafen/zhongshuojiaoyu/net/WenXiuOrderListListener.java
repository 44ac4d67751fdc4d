/*
 * Handles the 纹绣联盟 order list reply. After BOM removal and outer-object extraction it checks
 * status.succeed. On "1" data.orderlist is converted by Gson to E7_WenXiuLianMengDingDan objects
 * and sent as message 20505; on any other value status.message is toasted. A missing status, data
 * or orderlist key throws JSONException, which is printed and ends the call with no message sent.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E7_WenXiuLianMengDingDan;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 纹绣联盟订单列表监听器 */
class WenXiuOrderListListener implements Response.Listener<String> {
	private final Context context;
	private final Handler handler;

	WenXiuOrderListListener(Handler handler, Context context) {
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
				// 把json转换成E7_WenXiuLianMengDingDan的数组
				JSONArray seniortechnicianlist = data_obj
						.getJSONArray("orderlist");
				ArrayList<E7_WenXiuLianMengDingDan> dingDans = new ArrayList<E7_WenXiuLianMengDingDan>();
				Gson gson = new Gson();
				dingDans = gson.fromJson(seniortechnicianlist.toString(),
						new TypeToken<ArrayList<E7_WenXiuLianMengDingDan>>() {
						}.getType());
				Message msg = new Message();
				msg.what = 20505;
				// The handler receives an ArrayList of E7_WenXiuLianMengDingDan under code 20505
				// and has to cast msg.obj to that type.
				msg.obj = dingDans;
				handler.sendMessage(msg);
			} else {
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
