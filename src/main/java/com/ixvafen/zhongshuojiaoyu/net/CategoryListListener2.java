/*
 * Cleans the body, requires status.succeed to be "1", and lets Gson read the first inner array of
 * data.categorylist as C2_XuanZeJiBie objects through CategoryListType2. Success goes to the
 * Handler; failure shows status.message as a toast; JSON errors only print a stack trace.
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
 * Same parsing as CategoryListListener, but posts with what 0x3111 so the receiver can tell the
 * two apart.
 */
class CategoryListListener2
		implements Response.Listener<String> {

	private final Handler handler;
	private final Context context;

	CategoryListListener2(Handler handler, Context context) {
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
			// getString throws when succeed or message is absent, so such replies skip both
			// outcomes.
			JSONObject statusObj = jsonObject.getJSONObject("status");
			String succeed = statusObj.getString("succeed");
			String message = statusObj.getString("message");
			if (succeed.equals("1")) {
				JSONObject dataObj = jsonObject.getJSONObject("data");
				JSONArray jsonArray = dataObj.getJSONArray("categorylist");
				ArrayList<C2_XuanZeJiBie> arrayList = new ArrayList<C2_XuanZeJiBie>();
				// Only categorylist[0] is read and it must itself be an array; an empty outer
				// array throws and nothing is posted.
				arrayList = new Gson().fromJson(jsonArray.getJSONArray(0).toString(),
						new CategoryListType2().getType());

				Message msg = new Message();
				// 0x3111 is 12561 and CategoryListListener uses 0x3004, which is 12292, so a
				// handler that receives both can route by what alone.
				msg.what = 0x3111;
				msg.obj = arrayList;
				handler.sendMessage(msg);
			} else {
				String errdesc = statusObj.getString("message");
				Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Nothing is posted after a parse failure, so receivers must not wait on a reply.
			e.printStackTrace();
		}
	}
}
