/*
 * Cleans and logs the reply, checks status.succeed, and on "1" lets Gson turn data.commentlist
 * into A2_1_1_PingLun objects through CommentListType. The list is sent as obj with the page total
 * in arg1, so a receiver can page through comments. Other statuses toast status.message; JSON
 * errors are only printed.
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

class CommentListListener implements Response.Listener<String>
{
	private final Handler handler;
	private final Context mContext;

	CommentListListener(Handler handler, Context mContext)
	{
		this.handler = handler;
		this.mContext = mContext;
	}

	@Override
	public void onResponse(String response)
	{
		String removebom = DataParser.removeBOM(response);
		// keep only the part from the first '{' to the last '}'; a body without them fails below as a JSONException
		String json = DataParser.outerObject(removebom);
		// Logged after cleanup, so the log shows exactly what JSONObject parses.
		ToolsUtil.print("----", "tuwen pinglun arg0 === " + json);
		try
		{
			JSONObject all = new JSONObject(json);
			JSONObject status = all.getJSONObject("status");
			String succeed = status.getString("succeed");
			String message = status.getString("message");
			if (succeed.equals("1"))
			{
				JSONObject data = all.getJSONObject("data");
				// commentlist must be an array, or JSONException ends the parse; an empty array
				// still yields an empty list.
				JSONArray jsonarray = data.getJSONArray("commentlist");
				ArrayList Dreamdetail = new ArrayList();
				Gson gson = new Gson();
				Dreamdetail = gson.fromJson(jsonarray.toString(),
						new CommentListType().getType());
				// page must be present, or the already parsed list is dropped.
				JSONObject pagea = data.getJSONObject("page");
				// Unlike optInt, getInt throws when total is missing or not numeric, so then
				// nothing is sent.
				int total = pagea.getInt("total");
				Message msg = new Message();
				// Example: a reply with ten comments and page.total 37 sends obj with 10 items and
				// arg1 set to 37.
				msg.what = 8198;
				msg.obj = Dreamdetail;
				// arg1 carries the comment total; obj holds only the current list.
				msg.arg1 = total;
				this.handler.sendMessage(msg);
			}
			else
			{
				String errdesc = status.getString("message");
				Toast.makeText(this.mContext, errdesc, Toast.LENGTH_SHORT)
						.show();
			}
		}
		catch (JSONException e)
		{
			// Any missing key, including page or total, ends here with no message sent.
			e.printStackTrace();
		}
	}
}
