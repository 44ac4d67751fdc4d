/*
 * Handles the purchased-course reply. It logs both the raw and the trimmed body, then checks
 * status.succeed. On "1" Gson maps data.videoRecordlist through VideoRecordListType into
 * YiGouMaiKeCheng objects and sends them to the handler; otherwise status.message is toasted.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoRecordListListener implements Response.Listener<String>
{
	private final Handler handler;
	private final Context mContext;

	VideoRecordListListener(Handler handler, Context mContext)
	{
		this.handler = handler;
		this.mContext = mContext;
	}

	@Override
	public void onResponse(String response)
	{
		// This logs the raw body before the BOM and outer text are removed.
		ToolsUtil.print("----", "已购买过的课程列表" + response);
		String removebom = DataParser.removeBOM(response);
		// keep only the part from the first '{' to the last '}'; a body without them fails below as a JSONException
		String json = DataParser.outerObject(removebom);
		// Logging the trimmed text beside the raw body shows what DataParser cut away when a reply
		// then fails to parse.
		ToolsUtil.print("----", "已购买过的课程列表 JSON = " + json);
		try
		{
			JSONObject all = new JSONObject(json);
			JSONObject status = all.getJSONObject("status");
			String succeed = status.getString("succeed");
			// A missing message key throws here, and the reply is dropped whatever succeed says.
			String message = status.getString("message");
			if (succeed.equals("1"))
			{
				JSONObject data = all.getJSONObject("data");
				// videoRecordlist must be an array; an empty one sends an empty list.
				JSONArray jsonarray = data.getJSONArray("videoRecordlist");
				ArrayList Dreamdetail = new ArrayList();
				Gson gson = new Gson();
				// msg.obj is declared as a raw ArrayList, but VideoRecordListType makes Gson fill
				// it with YiGouMaiKeCheng elements, so receivers cast to that element type.
				Dreamdetail = gson.fromJson(jsonarray.toString(),
						new VideoRecordListType().getType());
				Message msg = new Message();
				msg.what = 12289;
				msg.obj = Dreamdetail;
				this.handler.sendMessage(msg);
			}
			else
			{
				// On failure the server message is toasted and the handler is never told.
				String errdesc = status.getString("message");
				Toast.makeText(this.mContext, errdesc, Toast.LENGTH_SHORT)
						.show();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
