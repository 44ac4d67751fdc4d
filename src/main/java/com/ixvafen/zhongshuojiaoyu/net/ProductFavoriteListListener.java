/*
 * Converts a favorites reply into a list of E9_ShouCangChanPin read from data.favoritelist. The
 * raw body goes through DataParser.removeBOM and outerObject, is logged, and is then read by
 * org.json, which checks status.succeed and finds the array. Gson maps the array text using
 * ProductFavoriteListType. Every path ends in an explicit return, and the catch only prints the
 * trace.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.E9_ShouCangChanPin;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the favorites reply parsed as E9_ShouCangChanPin. Success goes to handler as what =
 * 20498; failure shows the server message as a toast.
 */
class ProductFavoriteListListener
implements Response.Listener<String> {
    private final Handler handler;
    private final Context context;

    ProductFavoriteListListener(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public void onResponse(String response) {
        String cleaned = DataParser.removeBOM(response);
        // keep only the outermost JSON object
        String json = DataParser.outerObject(cleaned);
        // Logged after trimming, so the log shows exactly the text JSONObject parses.
        ToolsUtil.print("----", "ShangPin JSON = " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject status = jsonObject.getJSONObject("status");
            String succeed = status.getString("succeed");
            // The value is discarded, yet getString throws if message is absent, so a status
            // without it lands in the catch and neither a message nor a toast follows.
            status.getString("message");
            if (succeed.equals("1")) {
                // getJSONArray throws when data or favoritelist is absent. The catch only prints
                // the trace, so handler receives no message.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("favoritelist");
                ArrayList<E9_ShouCangChanPin> arrayList = new ArrayList<E9_ShouCangChanPin>();
                Gson gson = new Gson();
                arrayList = gson.fromJson(jsonArray.toString(), new ProductFavoriteListType().getType());
                Message message = new Message();
                // Handlers must cast obj to an ArrayList of E9_ShouCangChanPin;
                // ShiPinFavoriteListListener reads the same favoritelist key but posts 20500 with
                // E10 entities.
                message.what = 20498;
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
