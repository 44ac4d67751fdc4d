package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E5_CiShanJiJinHui;

import java.util.ArrayList;

/**
 * Captures ArrayList<E5_CiShanJiJinHui> as a runtime Type for Gson, keeping the element type.
 */
class CiShanCashRecordListType extends TypeToken<ArrayList<E5_CiShanJiJinHui>> {
}
