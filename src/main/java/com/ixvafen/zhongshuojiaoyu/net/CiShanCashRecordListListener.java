/*
 * Converts a Volley string response into a list of E5_CiShanJiJinHui for a Handler. The body is
 * cleaned by DataParser and parsed; when "status.succeed" is "1", the array at data.cashRecordlist
 * is re-serialized and read by Gson through CiShanCashRecordListType, and otherwise
 * "status.message" appears in a Toast.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.E5_CiShanJiJinHui;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CiShanCashRecordListListener implements Response.Listener<String> {
    private final Handler handler;
    private final Context context;

    CiShanCashRecordListListener(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onResponse(String arg0) {
        arg0 = DataParser.removeBOM(arg0);
        // keep only the outermost JSON object; a body without one fails below as a JSONException
        arg0 = DataParser.outerObject(arg0);
        JSONObject jo;
        try {
            jo = new JSONObject(arg0);
            JSONObject joStatus = jo.getJSONObject("status");

            String succeed = joStatus.getString("succeed");
            // Read up front, so a response without "message" fails here even when it succeeded.
            String errdesc = joStatus.getString("message");
            if (succeed.equals("1")) {
                JSONArray ja2 = jo.getJSONObject("data").getJSONArray(
                        "cashRecordlist");
                Gson mGson = new Gson();

                // The TypeToken subclass keeps the element type E5_CiShanJiJinHui, which a plain
                // List.class argument would lose to erasure.
                java.lang.reflect.Type type = new CiShanCashRecordListType().getType();
                List<E5_CiShanJiJinHui> list = new ArrayList<E5_CiShanJiJinHui>();
                list = mGson.fromJson(ja2.toString(), type);
                Message msg = new Message();
                // CashRecordListListener sends the same code 20513 with a list of E4_QianBao, so
                // the element type of msg.obj depends on which listener the request used.
                msg.what = 20513;
                msg.obj = list;
                handler.sendMessage(msg);
            } else {
                // 显示错误
                Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Parse errors and missing keys are only printed; the handler gets no message.
            e.printStackTrace();
        }    }
}
