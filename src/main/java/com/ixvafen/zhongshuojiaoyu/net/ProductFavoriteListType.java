/*
 * A package-private Gson TypeToken for ArrayList<E9_ShouCangChanPin>, surviving generic erasure.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E9_ShouCangChanPin;

import java.util.ArrayList;

class ProductFavoriteListType
extends TypeToken<ArrayList<E9_ShouCangChanPin>> {
}
