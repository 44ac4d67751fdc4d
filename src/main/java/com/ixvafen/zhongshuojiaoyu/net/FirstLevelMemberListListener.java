/*
 * Turns a reply body into a list of E6_1_YiJiFenXiaoHuiYuan read from data.memberlist and hands it
 * to the shared Handler as a Message with what 20515. The body first goes through
 * DataParser.removeBOM and DataParser.outerObject. org.json then checks status.succeed before Gson
 * maps the array. A failure status shows status.message as a short toast and posts nothing, and
 * any JSONException is only printed.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FirstLevelMemberListListener implements Response.Listener<String>
{
	private final Handler handler;
	private final Context mContext;

	/**
	 * Both references are kept for the listener's lifetime: handler receives success results, and
	 * mContext is used only for the failure toast.
	 */
	FirstLevelMemberListListener(Handler handler, Context mContext)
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
		try
		{
			JSONObject all = new JSONObject(json);
			JSONObject status = all.getJSONObject("status");
			String succeed = status.getString("succeed");
			String message = status.getString("message");
			// Only the exact string "1" counts as success; "0", "true" or an empty value all take
			// the toast branch.
			if (succeed.equals("1"))
			{
				JSONObject data = all.getJSONObject("data");
				// This reads the same memberlist key as the member detail parser but maps it to
				// another entity.
				JSONArray jsonarray = data.getJSONArray("memberlist");
				ArrayList Dreamdetail = new ArrayList();
				Gson gson = new Gson();
				Dreamdetail = gson.fromJson(jsonarray.toString(),
						new FirstLevelMemberListType().getType());
				Message msg = new Message();
				// The handler tells this result apart only by what.
				msg.what = 20515;
				msg.obj = Dreamdetail;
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
			e.printStackTrace();
		}
	}
}
