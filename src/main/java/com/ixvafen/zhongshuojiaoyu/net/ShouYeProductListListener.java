/*
 * Turns a product-list reply into typed objects for a Handler. DataParser first cleans the body.
 * org.json then reads status.succeed, and on success Gson maps data.productlist through
 * ShouYeProductListType. The resulting list goes out as a Message on the handler given to the
 * constructor, so the receiver gets it on that handler's thread.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the product-list reply mapped to A1_1_ShouYeShangPin. The result goes to handler with
 * what = 8193; a failure status shows a short toast.
 */
class ShouYeProductListListener
implements Response.Listener<String> {
    private final Handler handler;
    private final Context context;

    ShouYeProductListListener(Handler handler, Context context) {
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
            // The value is discarded, but the read still throws when message is missing, so such a
            // reply never reaches the handler even with succeed "1".
            status.getString("message");
            // The comparison is on text, and getString turns a numeric 1 into "1", so both forms
            // pass; any other value takes the toast path.
            if (succeed.equals("1")) {
                // getJSONArray throws when productlist is absent or not an array; the catch below
                // takes that like any other malformed reply.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("productlist");
                ArrayList<A1_1_ShouYeShangPin> arrayList = new ArrayList<A1_1_ShouYeShangPin>();
                Gson gson = new Gson();
                // Gson's result replaces the empty list built above; an empty productlist yields
                // an empty list, not null.
                arrayList = gson.fromJson(jsonArray.toString(), new ShouYeProductListType().getType());
                // A fresh Message per reply; receivers tell this result apart from the other
                // listeners' results only by what.
                Message message = new Message();
                message.what = 8193;
                message.obj = arrayList;
                this.handler.sendMessage(message);
                return;
            }
            String errorMessage = status.getString("message");
            Toast.makeText(this.context, errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        catch (JSONException e) {
            // Malformed JSON or a missing field is only printed, and handler is never notified.
            e.printStackTrace();
            return;
        }
    }
}
