/*
 * Captures ArrayList<E10_ShouCangShiPin> for Gson, which cannot recover it from ArrayList.class
 * alone.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E10_ShouCangShiPin;

import java.util.ArrayList;

class ShiPinFavoriteListType
extends TypeToken<ArrayList<E10_ShouCangShiPin>> {
}
