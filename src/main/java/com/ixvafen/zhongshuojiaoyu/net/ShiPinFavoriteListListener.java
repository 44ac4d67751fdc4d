/*
 * Converts a favorites reply into E10_ShouCangShiPin objects taken from data.favoritelist. The
 * body is passed through DataParser.removeBOM and outerObject, and org.json checks status.succeed
 * and locates the array. Gson maps the array text through ShiPinFavoriteListType.
 * ProductFavoriteListListener reads the same favoritelist key with another entity and another what
 * code, so each request must be given the matching listener.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.E10_ShouCangShiPin;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the favorites reply mapped to E10_ShouCangShiPin. A list goes to handler with what =
 * 20500; a failure status shows a toast.
 */
class ShiPinFavoriteListListener
implements Response.Listener<String> {
    private final Handler handler;
    private final Context context;

    ShiPinFavoriteListListener(Handler handler, Context context) {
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
            // Only the side effect matters here: a missing message throws, so such a reply is
            // logged and dropped.
            status.getString("message");
            // The comparison is on strings. Android's getString turns a numeric 1 into "1", so
            // both forms count as success.
            if (succeed.equals("1")) {
                // A missing data or favoritelist throws here; an empty array still posts a message
                // with an empty list.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("favoritelist");
                ArrayList<E10_ShouCangShiPin> arrayList = new ArrayList<E10_ShouCangShiPin>();
                // org.json only locates the array. Its text is parsed again by Gson to map fields
                // onto the entity class.
                Gson gson = new Gson();
                arrayList = gson.fromJson(jsonArray.toString(), new ShiPinFavoriteListType().getType());
                Message message = new Message();
                message.what = 20500;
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
