/*
 * Parses a reply whose data object maps to a single FenXiaoZhongXin. DataParser trims the body,
 * then status.succeed decides the branch. On "1" Gson maps data and the object is posted to the
 * handler; any other value toasts status.message on the stored Context.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.FenXiaoZhongXin;

import org.json.JSONException;
import org.json.JSONObject;

class StatisticalDataListener implements Response.Listener<String>
{
	private final Handler handler;
	private final Context mContext;

	StatisticalDataListener(Handler handler, Context mContext)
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
			// Both succeed and message must exist; a missing key throws and nothing is sent.
			String succeed = status.getString("succeed");
			String message = status.getString("message");
			// The comparison is on text; getString turns a numeric 1 into "1" as well.
			if (succeed.equals("1"))
			{
				JSONObject data = all.getJSONObject("data");
				FenXiaoZhongXin Dreamdetail = new FenXiaoZhongXin();
				Gson gson = new Gson();
				// Gson maps the whole data object, and fields with no matching key are not set by
				// it; the instance created on the previous line is replaced.
				Dreamdetail = gson.fromJson(data.toString(),
						new StatisticalDataType().getType());
				Message msg = new Message();
				// Unlike the list listeners, msg.obj here is one FenXiaoZhongXin rather than a
				// list, so the receiver casts to that type.
				msg.what = 20517;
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
			// Parse errors are only printed; the handler gets no message and no toast shows.
			e.printStackTrace();
		}
	}
}
