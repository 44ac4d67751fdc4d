/*
 * Cleans the reply, checks status.succeed and on "1" reads the first inner array of
 * data.channellist as A2_1_ShiPinTuWenFenLei objects through ChannelListType, then sends them to
 * the Handler. Other statuses toast status.message; JSON failures are only printed, so the handler
 * then gets nothing.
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

class ChannelListListener implements Response.Listener<String>
{
	private final Handler handler;
	private final Context mContext;

	ChannelListListener(Handler handler, Context mContext)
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
			// A missing status, succeed or message key throws here and reaches the catch.
			JSONObject status = all.getJSONObject("status");
			String succeed = status.getString("succeed");
			String message = status.getString("message");
			if (succeed.equals("1"))
			{

				JSONObject data = all.getJSONObject("data");
				// If channellist is empty, or its first element is not an array, JSONException is
				// thrown and nothing is sent.
				JSONArray jsonarray = data.getJSONArray("channellist");
				ArrayList Dreamdetail = new ArrayList();
				Gson gson = new Gson();
				// the categories are nested in the first element of the list
				Dreamdetail = gson.fromJson(jsonarray
						.getJSONArray(0).toString(),
						new ChannelListType().getType());
				Message msg = new Message();
				// Receivers match on this what value, so it must stay distinct.
				msg.what = 8192;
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
			// A parse failure is only printed and gives no toast.
			e.printStackTrace();
		}
	}
}
