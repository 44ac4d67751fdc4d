/*
 * Processes the order-list reply: the raw body is logged first, then cleaned by
 * DataParser.removeBOM and outerObject and read with org.json. status.succeed picks the branch. On
 * "1", Gson maps the data.orderlist array text through ShangChengOrderListType into
 * E8_ShangChengDingDan objects. Each path ends with an explicit return, and a JSONException
 * anywhere in the parse is printed and nothing else happens.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.E8_ShangChengDingDan;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the order-list reply. On success it sends an ArrayList of E8_ShangChengDingDan to
 * handler with what = 20497. Otherwise it shows the server's message in a short toast.
 */
class ShangChengOrderListListener
implements Response.Listener<String> {
    private final Handler handler;
    private final Context context;

    ShangChengOrderListListener(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public void onResponse(String response) {
        // Logs the body before removeBOM and outerObject run, so the log shows the text exactly as
        // received.
        ToolsUtil.print("----", "\u8ba2\u5355\u5217\u8868" + response);
        String cleaned = DataParser.removeBOM(response);
        // keep only the outermost JSON object
        String json = DataParser.outerObject(cleaned);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject status = jsonObject.getJSONObject("status");
            String succeed = status.getString("succeed");
            // The result is unused, but getString still throws when "message" is missing. Such a
            // reply then reaches neither branch and is only logged.
            status.getString("message");
            if (succeed.equals("1")) {
                // Both data and orderlist must be present; an empty orderlist still posts a
                // message with an empty list.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("orderlist");
                ArrayList<E8_ShangChengDingDan> arrayList = new ArrayList<E8_ShangChengDingDan>();
                Gson gson = new Gson();
                arrayList = gson.fromJson(jsonArray.toString(), new ShangChengOrderListType().getType());
                Message message = new Message();
                message.what = 20497;
                message.obj = arrayList;
                this.handler.sendMessage(message);
                return;
            }
            String errorMessage = status.getString("message");
            Toast.makeText(this.context, errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }
}
