/*
 * Serializes a string map into JSON object text with a new Gson instance.
 */
package com.ixvafen.zhongshuojiaoyu.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 请求参数转为 JSON 文本
 */
public class JsonUtils {

	/** Map 转为 JSON 对象文本 */
	public static String toJson(Map<String, String> map) {
		return new Gson().toJson(map);
	}
}
