package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_1_ShangPinXiangQing;

/**
 * The type is not generic, so this token resolves to the plain entity class.
 */
class DataParser$97$1
extends TypeToken<A1_1_1_ShangPinXiangQing> {
    final DataParser$97 listener;

    DataParser$97$1(DataParser$97 listener) {
        this.listener = listener;
    }
}
