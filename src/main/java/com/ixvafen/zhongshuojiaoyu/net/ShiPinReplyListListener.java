/*
 * Parses a discussion reply into A2_1_1_PingLun items from data.discusslist, plus the page.total
 * count. After DataParser.removeBOM and outerObject, the text is logged with the same prefix
 * ReplyListListener uses and read with org.json to check status.succeed. Gson maps the array
 * through ShiPinReplyListType. The list and the total travel together in one Message, while a
 * failure status only shows a toast.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the discusslist response into the same entity type as ReplyListListener and posts it
 * with the same what 0x2006.
 */
class ShiPinReplyListListener
		implements Response.Listener<String> {

	private final Handler handler;
	private final Context context;

	ShiPinReplyListListener(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void onResponse(String arg0) {
		arg0 = DataParser.removeBOM(arg0);
		// keep only the outermost JSON object of the response
		arg0 = DataParser.outerObject(arg0);
		ToolsUtil.print("----", "tuwen pinglun arg0 === " + arg0);
		try {
			JSONObject jsonObject = new JSONObject(arg0);
			JSONObject statusObj = jsonObject.getJSONObject("status");
			// succeed must equal "1" exactly; values such as "01" or " 1" go to the failure toast.
			String succeed = statusObj.getString("succeed");
			String message = statusObj.getString("message");
			if (succeed.equals("1")) {
				JSONObject dataObj = jsonObject.getJSONObject("data");
				JSONArray jsonArray = dataObj.getJSONArray("discusslist");
				ArrayList<A2_1_1_PingLun> arrayList = new ArrayList<A2_1_1_PingLun>();
				// Gson's result replaces the empty list; an empty discusslist gives an empty list,
				// not null.
				arrayList = new Gson().fromJson(jsonArray.toString(), new ShiPinReplyListType().getType());

				JSONObject pageObj = dataObj.getJSONObject("page");
				// For example, a page.total of 42 arrives as arg1 42, whatever number of items
				// discusslist held on this page.
				int total = pageObj.getInt("total");

				Message msg = new Message();
				msg.what = 0x2006;
				msg.obj = arrayList;
				// arg1 holds page.total; a missing page or total throws before any message is
				// sent.
				msg.arg1 = total;
				handler.sendMessage(msg);
			} else {
				String errdesc = statusObj.getString("message");
				// Volley delivers responses on the main thread by default, which a Toast needs.
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
