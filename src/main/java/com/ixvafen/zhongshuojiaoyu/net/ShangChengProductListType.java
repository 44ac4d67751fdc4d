/*
 * Gives Gson the generic type ArrayList<C1_Item> that erasure would otherwise lose.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.C1_Item;

import java.util.ArrayList;

class ShangChengProductListType extends TypeToken<ArrayList<C1_Item>> {
}
