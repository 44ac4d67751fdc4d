package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.D2_GouWuCheQueRenDingDan;

import java.util.ArrayList;

/**
 * Keeps the generic type ArrayList<D2_GouWuCheQueRenDingDan> at runtime, so Gson builds typed
 * elements.
 */
class DataParser$95$1
extends TypeToken<ArrayList<D2_GouWuCheQueRenDingDan>> {
    final DataParser$95 listener;

    DataParser$95$1(DataParser$95 listener) {
        this.listener = listener;
    }
}
