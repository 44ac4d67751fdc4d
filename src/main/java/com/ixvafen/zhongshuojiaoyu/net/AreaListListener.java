/*
 * Volley listener for an area list reply. It cleans and logs the body, checks status.succeed, and
 * on "1" turns data.arealist into ProvinceBean objects with Gson through AreaListType. One class
 * serves several area requests: each instance is built with a type so that a single Handler can
 * route the results by what. A status other than "1" shows status.message as a short toast, and
 * malformed JSON is printed and dropped without any message.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.ProvinceBean;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses arealist, and the constructor's type chooses which what code the handler receives.
 */
class AreaListListener
		implements Response.Listener<String> {

	private final int type;
	private final Handler handler;
	private final Context context;

	AreaListListener(int type, Handler handler, Context context) {
		this.type = type;
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void onResponse(String arg0) {
		arg0 = DataParser.removeBOM(arg0);
		// keep only the outermost JSON object of the response
		arg0 = DataParser.outerObject(arg0);
		// Logs the trimmed text, which is exactly what JSONObject parses next.
		ToolsUtil.print("----", "province = " + arg0);
		try {
			JSONObject jsonObject = new JSONObject(arg0);
			// A missing status, succeed or message key throws here and skips both the message and
			// the toast.
			JSONObject statusObj = jsonObject.getJSONObject("status");
			String succeed = statusObj.getString("succeed");
			String message = statusObj.getString("message");
			if (succeed.equals("1")) {
				JSONObject dataObj = jsonObject.getJSONObject("data");
				JSONArray jsonArray = dataObj.getJSONArray("arealist");
				ArrayList<ProvinceBean> arrayList = new ArrayList<ProvinceBean>();
				arrayList = new Gson().fromJson(jsonArray.toString(), new AreaListType().getType());
				Message msg = new Message();
				// type 1, 2 and 3 map to 0x5004, 0x5005 and 0x5006; any other value leaves what at
				// Message's default of 0.
				if (type == 1) {
					// Example: an instance built with type 2 delivers its list as what 0x5005,
					// which is 20485.
					msg.what = 0x5004;
				} else if (type == 2) {
					msg.what = 0x5005;
				} else if (type == 3) {
					msg.what = 0x5006;
				}
				msg.obj = arrayList;
				// The list is posted even when empty.
				handler.sendMessage(msg);
			} else {
				String errdesc = statusObj.getString("message");
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Nothing reaches the handler after a parse failure.
			e.printStackTrace();
		}
	}
}
