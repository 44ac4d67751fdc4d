/*
 * Gson TypeToken for ArrayList<A1_1_ShouYeShangPin>, the same type as ShouYeProductArrayType
 * captures.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;

import java.util.ArrayList;

class ShouYeProductListType
extends TypeToken<ArrayList<A1_1_ShouYeShangPin>> {
}
