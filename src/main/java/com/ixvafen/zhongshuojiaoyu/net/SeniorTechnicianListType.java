/*
 * Captures ArrayList<A4_Item_WenXiuShi> as a runtime Type so Gson can fill typed lists.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A4_Item_WenXiuShi;

import java.util.ArrayList;

class SeniorTechnicianListType extends TypeToken<ArrayList<A4_Item_WenXiuShi>> {
}
