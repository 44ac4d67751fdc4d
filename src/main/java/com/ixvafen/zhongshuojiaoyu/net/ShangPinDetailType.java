/*
 * A Gson TypeToken for the single, non-list type A1_1_1_ShangPinXiangQing.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_1_ShangPinXiangQing;

class ShangPinDetailType
extends TypeToken<A1_1_1_ShangPinXiangQing> {
}
