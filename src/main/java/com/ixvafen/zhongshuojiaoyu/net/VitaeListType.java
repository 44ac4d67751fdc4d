package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_YingPin;

import java.util.ArrayList;

/**
 * Captures ArrayList<A6_Item_YingPin> as a runtime Type so Gson can fill typed lists.
 */
class VitaeListType extends TypeToken<ArrayList<A6_Item_YingPin>> {
}
