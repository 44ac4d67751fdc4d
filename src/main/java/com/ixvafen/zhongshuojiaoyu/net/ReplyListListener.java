/*
 * Turns a comment reply into A2_1_1_PingLun items from data.commentlist, plus the page.total
 * count. After DataParser.removeBOM and outerObject, the cleaned text is logged and org.json reads
 * status, the array and the page block. Gson maps the array through ReplyListType. The list is
 * posted only after page.total has been read, so a reply missing page or total sends nothing; a
 * status other than "1" becomes a toast.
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
 * Parses a comment list response and posts the items to handler with what 0x2006 and page.total in
 * arg1.
 */
class ReplyListListener
		implements Response.Listener<String> {

	private final Handler handler;
	private final Context context;

	/**
	 * handler and context are fixed at construction, and context serves only the toast.
	 */
	ReplyListListener(Handler handler, Context context) {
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
			String succeed = statusObj.getString("succeed");
			String message = statusObj.getString("message");
			// Only the exact string "1" counts as success; anything else shows status.message as a
			// toast.
			if (succeed.equals("1")) {
				JSONObject dataObj = jsonObject.getJSONObject("data");
				JSONArray jsonArray = dataObj.getJSONArray("commentlist");
				ArrayList<A2_1_1_PingLun> arrayList = new ArrayList<A2_1_1_PingLun>();
				arrayList = new Gson().fromJson(jsonArray.toString(), new ReplyListType().getType());

				JSONObject pageObj = dataObj.getJSONObject("page");
				// getInt also accepts a numeric string such as "25"; a non-numeric total throws
				// JSONException, and the list already mapped is dropped.
				int total = pageObj.getInt("total");

				Message msg = new Message();
				msg.what = 0x2006;
				msg.obj = arrayList;
				// ShiPinReplyListListener posts the same what code, so a shared handler cannot tell the
				// two lists apart by what alone.
				msg.arg1 = total;
				handler.sendMessage(msg);
			} else {
				String errdesc = statusObj.getString("message");
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
