/*
 * Handles the order-list reply. It logs the raw body, trims it with DataParser and checks
 * status.succeed. On "1" it maps data.orderlist through YongJinListType into E6_YongJin objects
 * for the handler; otherwise it toasts status.message on the stored Context.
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

class YongJinListListener implements Response.Listener<String>
{
	private final Handler handler;
	private final Context mContext;

	YongJinListListener(Handler handler, Context mContext)
	{
		this.handler = handler;
		this.mContext = mContext;
	}

	@Override
	public void onResponse(String response)
	{
		// The raw body is logged before trimming, so even replies that fail to parse later still
		// show in the log.
		ToolsUtil.print("----", "订单列表" + response);
		String removebom = DataParser.removeBOM(response);
		// keep only the part from the first '{' to the last '}'; a body without them fails below as a JSONException
		String json = DataParser.outerObject(removebom);
		try
		{
			JSONObject all = new JSONObject(json);
			JSONObject status = all.getJSONObject("status");
			String succeed = status.getString("succeed");
			// A missing message key throws here, so such a reply is dropped even when succeed is
			// "1".
			String message = status.getString("message");
			if (succeed.equals("1"))
			{
				JSONObject data = all.getJSONObject("data");
				// An empty orderlist still counts as success and sends an empty list.
				JSONArray jsonarray = data.getJSONArray("orderlist");
				ArrayList Dreamdetail = new ArrayList();
				Gson gson = new Gson();
				// The element type comes from YongJinListType, so receivers of this message can
				// cast the elements to E6_YongJin despite the raw ArrayList.
				Dreamdetail = gson.fromJson(jsonarray.toString(),
						new YongJinListType().getType());
				Message msg = new Message();
				// Receivers match on this what value, so it must stay distinct from the other
				// parser results.
				msg.what = 20497;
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
