/*
 * Adapts AsyncHttpResponseHandler's raw success and failure callbacks into two status-based
 * callbacks. onSuccess decodes and parses the body with fastjson, then routes it by
 * status.succeed. Network errors and unparsable bodies go through failed, which builds a status
 * object of the same shape. Subclasses therefore always receive succeed and message, whatever went
 * wrong.
 */
package com.ixvafen.zhongshuojiaoyu.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.nio.charset.Charset;

/**
 * 上传等请求的回调：用 fastjson 解析答复 {"status":{"succeed":"1","message":"..."},"data":{...}}，
 * succeed 为 "1" 时回调 onRecevieSuccess，否则（或网络出错、答复无法解析时）回调 onRecevieFailed。
 * 两个回调拿到的 JSONObject 都是答复的 status 对象（含 succeed 与 message）。
 */
public abstract class HttpErrorHandler extends AsyncHttpResponseHandler {

	/** 服务器答复成功，t 为 status 对象 */
	public abstract void onRecevieSuccess(JSONObject t);

	/** 请求失败：status 为提示文字（服务器的 message），t 为 status 对象 */
	public void onRecevieFailed(String status, JSONObject t) {
		ToolsUtil.print("----", "请求失败：" + status);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		JSONObject reply = null;
		try {
			if (responseBody != null) {
				// The body is decoded with the handler's charset; a null body leaves reply null
				// and is reported like a parse failure.
				reply = JSON.parseObject(new String(responseBody, Charset.forName(getCharset())));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A body that parses but has no status object also counts as unparsable.
		JSONObject status = reply == null ? null : reply.getJSONObject("status");
		if (status == null) {
			failed("数据解析失败");
		} else if ("1".equals(status.getString("succeed"))) {
			onRecevieSuccess(status);
		} else {
			onRecevieFailed(status.getString("message"), status);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The HTTP code, headers, body and error are dropped; subclasses see only the fixed
		// message.
		failed("网络连接失败");
	}

	/** 没有服务器的 status 时，以同样形式的 status 对象回调失败 */
	private void failed(String message) {
		// succeed "0" here lets subclasses that read t handle local failures like server ones.
		JSONObject status = new JSONObject();
		status.put("succeed", "0");
		status.put("message", message);
		onRecevieFailed(message, status);
	}
}
