/*
 * Cleans and logs the order-confirmation reply, checks status.succeed, and on "1" lets Gson turn
 * data.confirmorder into D2_GouWuCheQueRenDingDan objects through ConfirmOrderType before handing
 * the list to the Handler. A status other than "1" toasts status.message. Each branch returns at
 * once, so one reply leads to exactly one of a message, a toast or a printed exception.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.D2_GouWuCheQueRenDingDan;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the order-confirmation reply. It sends a list of D2_GouWuCheQueRenDingDan as what =
 * 16385.
 */
class ConfirmOrderListener
implements Response.Listener<String> {
    private final Handler handler;
    private final Context context;

    ConfirmOrderListener(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public void onResponse(String response) {
        String cleaned = DataParser.removeBOM(response);
        // keep only the outermost JSON object
        String json = DataParser.outerObject(cleaned);
        // Logged after trimming, so the log shows the exact text handed to JSONObject.
        ToolsUtil.print("----", "ShangPin JSON = " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject status = jsonObject.getJSONObject("status");
            String succeed = status.getString("succeed");
            // The value is discarded, but the call still throws if message is absent, so such a
            // reply reaches the catch before succeed is tested.
            status.getString("message");
            if (succeed.equals("1")) {
                // Both data and confirmorder must exist and confirmorder must be an array; an
                // empty one still sends an empty list.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("confirmorder");
                ArrayList<D2_GouWuCheQueRenDingDan> arrayList = new ArrayList<D2_GouWuCheQueRenDingDan>();
                Gson gson = new Gson();
                arrayList = gson.fromJson(jsonArray.toString(), new ConfirmOrderType().getType());
                Message message = new Message();
                // ShangPinDetailListener sends the same what = 16385, with one A1_1_1_ShangPinXiangQing or
                // a null obj instead of a list.
                message.what = 16385;
                message.obj = arrayList;
                // A receiver of what 16385 must check the type of obj before casting it, since a
                // list is only one of the shapes that can arrive.
                this.handler.sendMessage(message);
                return;
            }
            String errorMessage = status.getString("message");
            Toast.makeText(this.context, errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        catch (JSONException e) {
            // The handler receives nothing after a parse failure.
            e.printStackTrace();
            return;
        }
    }
}
