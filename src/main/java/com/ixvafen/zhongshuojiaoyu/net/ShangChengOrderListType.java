/*
 * Captures ArrayList<E8_ShangChengDingDan> so Gson knows the element type when deserializing.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E8_ShangChengDingDan;

import java.util.ArrayList;

class ShangChengOrderListType extends TypeToken<ArrayList<E8_ShangChengDingDan>> {
}
