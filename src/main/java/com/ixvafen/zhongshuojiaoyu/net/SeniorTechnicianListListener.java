/*
 * Handles the senior technician list response. After BOM removal and outer-object extraction it
 * requires status.succeed to be "1". It then converts data.seniortechnicianlist with Gson into
 * A4_Item_WenXiuShi objects and posts them to the handler as message 8212. A failing status shows
 * status.message in a Toast instead. It reads the same key and element class as
 * WenXiuShiListListener but sends a different code, so the handler can tell the two apart.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixvafen.zhongshuojiaoyu.entity.A4_Item_WenXiuShi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SeniorTechnicianListListener implements Response.Listener<String> {
    private final Handler handler;
    private final Context context;

    SeniorTechnicianListListener(Handler handler, Context context) {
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
            String errdesc = joStatus.getString("message");
            if (succeed.equals("1")) {
                JSONArray ja2 = jo.getJSONObject("data").getJSONArray(
                        "seniortechnicianlist");
                Gson mGson = new Gson();

                // The target type comes from SeniorTechnicianListType rather than an inline
                // anonymous TypeToken, and fromJson's result is taken as whatever that type
                // describes.
                java.lang.reflect.Type type = new SeniorTechnicianListType().getType();
                List<A4_Item_WenXiuShi> list = new ArrayList<A4_Item_WenXiuShi>();
                list = mGson.fromJson(ja2.toString(), type);
                Message msg = new Message();
                msg.what = 8212;
                msg.obj = list;
                handler.sendMessage(msg);
            } else {
                // 显示错误
                Toast.makeText(context, errdesc, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
