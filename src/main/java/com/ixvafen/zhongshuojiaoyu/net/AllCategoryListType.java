/*
 * Captures ArrayList<A6_6_QuanBuFenLei> as a runtime Type so Gson can fill typed lists.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A6_6_QuanBuFenLei;

import java.util.ArrayList;

class AllCategoryListType extends TypeToken<ArrayList<A6_6_QuanBuFenLei>> {
}
