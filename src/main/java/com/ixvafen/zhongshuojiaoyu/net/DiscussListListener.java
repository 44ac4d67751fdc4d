/*
 * Cleans the reply, checks status.succeed, and on "1" lets Gson turn data.discusslist into objects
 * through DiscussListType. It then reads page.total and sends the list as obj with the total in
 * arg1. Other statuses toast status.message; JSON failures are only printed.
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

class DiscussListListener implements Response.Listener<String>
{
	private final Handler handler;
	private final Context mContext;

	DiscussListListener(Handler handler, Context mContext)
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
			// A missing status, succeed or message key throws here and skips both the message and
			// the toast.
			JSONObject status = all.getJSONObject("status");
			String succeed = status.getString("succeed");
			String message = status.getString("message");
			if (succeed.equals("1"))
			{
				JSONObject data = all.getJSONObject("data");
				// discusslist must be an array; an empty one still sends an empty list.
				JSONArray jsonarray = data.getJSONArray("discusslist");
				ArrayList Dreamdetail = new ArrayList();
				Gson gson = new Gson();
				Dreamdetail = gson.fromJson(jsonarray.toString(),
						new DiscussListType().getType());
				// page is read after the list; if page is missing, the parsed list is dropped and
				// nothing is sent.
				JSONObject pagea = data.getJSONObject("page");
				// optInt gives 0 when total is absent or not a number.
				int total = pagea.optInt("total");
				Message msg = new Message();
				msg.what = 8195;
				msg.obj = Dreamdetail;
				// arg1 carries the total count alongside the list in obj.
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
			// Nothing is sent after a parse failure, so the receiver keeps whatever it showed
			// before.
			e.printStackTrace();
		}
	}
}
