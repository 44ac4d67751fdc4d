/*
 * Parses a reply into a list of HuiYuanXiangQing taken from data.memberlist and posts it to the
 * Handler with what 20480. The body is cleaned by DataParser.removeBOM and outerObject, then
 * logged through ToolsUtil.print. org.json locates status and the array before Gson maps the
 * elements. When status.succeed is anything but "1", status.message is shown as a toast and
 * nothing is posted.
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

class MemberListListener implements Response.Listener<String>
{
	private final Handler handler;
	private final Context mContext;

	MemberListListener(Handler handler, Context mContext)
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
		// This logs the trimmed JSON, not the raw body.
		ToolsUtil.print("----", "member_  arg0  =====================    "
				+ json);
		try
		{
			JSONObject all = new JSONObject(json);
			JSONObject status = all.getJSONObject("status");
			String succeed = status.getString("succeed");
			String message = status.getString("message");
			// A status without succeed or message throws at the getString calls above, so such a
			// reply reaches neither branch.
			if (succeed.equals("1"))
			{
				JSONObject data = all.getJSONObject("data");
				// memberlist must be an array; a missing key throws JSONException and no message
				// reaches the handler.
				JSONArray jsonarray = data.getJSONArray("memberlist");
				ArrayList Dreamdetail = new ArrayList();
				Gson gson = new Gson();
				Dreamdetail = gson.fromJson(jsonarray.toString(),
						new MemberListType().getType());
				Message msg = new Message();
				// Receivers must cast obj to an ArrayList of HuiYuanXiangQing;
				// FirstLevelMemberListListener posts the same key's items as 20515 with another
				// element type.
				msg.what = 20480;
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
