/*
 * Cleans the reply, checks status.succeed and, on "1", uses Gson and CategoryListType to build
 * C2_XuanZeJiBie objects from the nested array data.categorylist[0]. A failure status shows
 * status.message as a toast on the given context; JSON errors are only printed.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.C2_XuanZeJiBie;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses categorylist and posts the first inner array's items with what 0x3004.
 */
class CategoryListListener
		implements Response.Listener<String> {

	private final Handler handler;
	private final Context context;

	CategoryListListener(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void onResponse(String arg0) {
		arg0 = DataParser.removeBOM(arg0);
		// keep only the outermost JSON object of the response
		arg0 = DataParser.outerObject(arg0);
		try {
			JSONObject jsonObject = new JSONObject(arg0);
			JSONObject statusObj = jsonObject.getJSONObject("status");
			String succeed = statusObj.getString("succeed");
			String message = statusObj.getString("message");
			// Only the exact string "1" counts; "0", "true" or " 1" with a space all take the
			// toast branch.
			if (succeed.equals("1")) {
				JSONObject dataObj = jsonObject.getJSONObject("data");
				JSONArray jsonArray = dataObj.getJSONArray("categorylist");
				ArrayList<C2_XuanZeJiBie> arrayList = new ArrayList<C2_XuanZeJiBie>();
				// categorylist must be an array of arrays; only element 0 is parsed. An empty
				// categorylist throws JSONException and nothing is posted.
				arrayList = new Gson().fromJson(jsonArray.getJSONArray(0).toString(),
						new CategoryListType().getType());

				// Example: categorylist [[{a},{b}],[{c}]] sends the two objects a and b, and the
				// second inner array is ignored.
				Message msg = new Message();
				// 0x3004 is 12292; receivers must match this exact value.
				msg.what = 0x3004;
				msg.obj = arrayList;
				handler.sendMessage(msg);
			} else {
				String errdesc = statusObj.getString("message");
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Malformed JSON, missing keys or an inner element that is not an array all end here
			// with no message sent.
			e.printStackTrace();
		}
	}
}
