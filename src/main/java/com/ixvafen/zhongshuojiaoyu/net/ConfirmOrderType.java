/*
 * A TypeToken capturing ArrayList<D2_GouWuCheQueRenDingDan> so Gson builds that list from JSON.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.D2_GouWuCheQueRenDingDan;

import java.util.ArrayList;

class ConfirmOrderType
extends TypeToken<ArrayList<D2_GouWuCheQueRenDingDan>> {
}
