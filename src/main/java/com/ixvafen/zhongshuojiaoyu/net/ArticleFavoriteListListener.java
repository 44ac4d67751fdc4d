/*
 * Cleans the reply with DataParser, checks status.succeed, and on "1" lets Gson turn
 * data.favoritelist into E11_ShouCangTuWen objects through ArticleFavoriteListType before handing
 * the list to the Handler. Each branch returns at once, so every reply ends in exactly one of
 * three outcomes: a sent message, a toast, or a printed JSONException.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.E11_ShouCangTuWen;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the favorites reply mapped to E11_ShouCangTuWen. The list goes to handler as what =
 * 20502; a failure status shows a short toast.
 */
class ArticleFavoriteListListener
implements Response.Listener<String> {
    private final Handler handler;
    private final Context context;

    ArticleFavoriteListListener(Handler handler, Context context) {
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
            // The result is discarded, but the call still throws if status has no message key, so
            // such a reply reaches the catch before succeed is tested.
            status.getString("message");
            if (succeed.equals("1")) {
                // An empty favoritelist still passes. It yields an empty list, which is sent like
                // any other result.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("favoritelist");
                ArrayList<E11_ShouCangTuWen> arrayList = new ArrayList<E11_ShouCangTuWen>();
                Gson gson = new Gson();
                arrayList = gson.fromJson(jsonArray.toString(), new ArticleFavoriteListType().getType());
                Message message = new Message();
                // 20502 is 0x5016 in hex; receivers must match this exact value.
                message.what = 20502;
                message.obj = arrayList;
                this.handler.sendMessage(message);
                return;
            }
            String errorMessage = status.getString("message");
            // The toast is the only failure signal here; handler gets no message when succeed is
            // not "1".
            Toast.makeText(this.context, errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        catch (JSONException e) {
            // Malformed JSON or a missing key gives neither a toast nor a message.
            e.printStackTrace();
            return;
        }
    }
}
