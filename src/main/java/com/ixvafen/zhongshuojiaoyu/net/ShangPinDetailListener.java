/*
 * Reads a single detail object from data.orderdetail and maps it with Gson through
 * ShangPinDetailType into A1_1_1_ShangPinXiangQing. The body is cleaned by DataParser.removeBOM
 * and outerObject and read with org.json, so Gson sees only the orderdetail text. Unlike the list
 * parsers in this package, a failure status both shows a toast and posts a what 16385 message with
 * no obj, so the receiver learns the request ended.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_1_ShangPinXiangQing;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the detail reply. A single A1_1_1_ShangPinXiangQing built from data.orderdetail goes to
 * handler as what = 16385.
 */
class ShangPinDetailListener
implements Response.Listener<String> {
    private final Handler handler;
    private final Context context;

    ShangPinDetailListener(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public void onResponse(String response) {
        String cleaned = DataParser.removeBOM(response);
        // keep only the outermost JSON object
        String json = DataParser.outerObject(cleaned);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject status = jsonObject.getJSONObject("status");
            String succeed = status.getString("succeed");
            // The result is unused, but the call throws when message is absent, which sends the
            // reply to the catch.
            status.getString("message");
            if (succeed.equals("1")) {
                // orderdetail must be an object; an array or a string here throws JSONException
                // before the log and the mapping.
                JSONObject orderDetail = jsonObject.getJSONObject("data").getJSONObject("orderdetail");
                TypeToken<A1_1_1_ShangPinXiangQing> typeToken = new ShangPinDetailType();
                // Logged before mapping, so the raw object is visible even if Gson fails on it.
                ToolsUtil.print("----", "orderdetail  JSON ====================== " + orderDetail.toString());
                Gson gson = new Gson();
                // Gson sets entity fields by their names, and keys with no matching field are
                // ignored.
                A1_1_1_ShangPinXiangQing detail = gson.fromJson(orderDetail.toString(), typeToken.getType());
                Message message = new Message();
                message.what = 16385;
                message.obj = detail;
                this.handler.sendMessage(message);
                return;
            }
            String errorMessage = status.getString("message");
            Toast.makeText(this.context, errorMessage, Toast.LENGTH_SHORT).show();
            // still notify the handler, without a payload
            Message message = new Message();
            // Any handler for 16385 must accept obj == null, because a failure status arrives with
            // no payload.
            message.what = 16385;
            this.handler.sendMessage(message);
            return;
        }
        catch (JSONException e) {
            // A parse error sends nothing, unlike a failure status. Code waiting on this message
            // gets no reply in that case.
            e.printStackTrace();
            return;
        }
    }
}
