package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E9_ShouCangChanPin;

import java.util.ArrayList;

/**
 * Keeps the generic type ArrayList<E9_ShouCangChanPin> at runtime, so Gson builds typed elements.
 */
class DataParser$81$1
extends TypeToken<ArrayList<E9_ShouCangChanPin>> {
    final DataParser$81 listener;

    DataParser$81$1(DataParser$81 listener) {
        this.listener = listener;
    }
}
