/*
 * Parses a store product reply into C1_Item objects from data.productlist. The raw body is logged,
 * cleaned by DataParser.removeBOM and outerObject, logged again, and read with org.json to check
 * status.succeed and find the array. Gson then maps the elements through
 * ShangChengProductListType. Failure statuses become a short toast built from status.message.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.C1_Item;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses productlist into C1_Item entries and posts them with what 0x3001.
 */
class ShangChengProductListListener
		implements Response.Listener<String> {

	private final Handler handler;
	private final Context context;

	ShangChengProductListListener(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void onResponse(String arg0) {
		// Logs the raw body before BOM removal and trimming, so both forms appear in the log.
		ToolsUtil.print("----", "商品" + arg0);
		arg0 = DataParser.removeBOM(arg0);
		// keep only the outermost JSON object of the response
		arg0 = DataParser.outerObject(arg0);
		ToolsUtil.print("----", "ShangPin JSON = " + arg0);
		try {
			JSONObject jsonObject = new JSONObject(arg0);
			JSONObject statusObj = jsonObject.getJSONObject("status");
			String succeed = statusObj.getString("succeed");
			String message = statusObj.getString("message");
			// Only the exact string "1" takes this branch; any other value, including "0" or an
			// empty one, goes to the toast.
			if (succeed.equals("1")) {
				JSONObject dataObj = jsonObject.getJSONObject("data");
				// A data object that lacks productlist, or holds it as something other than an
				// array, throws here and skips both the post and the toast.
				JSONArray jsonArray = dataObj.getJSONArray("productlist");
				ArrayList<C1_Item> arrayList = new ArrayList<C1_Item>();
				// An empty productlist still posts a message, carrying an empty list.
				arrayList = new Gson().fromJson(jsonArray.toString(), new ShangChengProductListType().getType());

				Message msg = new Message();
				msg.what = 0x3001;
				msg.obj = arrayList;
				handler.sendMessage(msg);
			} else {
				String errdesc = statusObj.getString("message");
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A malformed body ends here and nothing is posted.
			e.printStackTrace();
		}
	}
}
