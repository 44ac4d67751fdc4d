package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E7_1_DingDanBianJi;

import java.util.ArrayList;

/**
 * Captures ArrayList<E7_1_DingDanBianJi> as a runtime Type so Gson can fill typed lists.
 */
class OrderListType extends TypeToken<ArrayList<E7_1_DingDanBianJi>> {
}
