/*
 * Keeps ArrayList<D1_GouWuCheList> through erasure so Gson can fill that list.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.D1_GouWuCheList;

import java.util.ArrayList;

class ShopCartListType extends TypeToken<ArrayList<D1_GouWuCheList>> {
}
