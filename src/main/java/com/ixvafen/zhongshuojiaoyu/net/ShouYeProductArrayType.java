/*
 * Captures ArrayList<A1_1_ShouYeShangPin>; ArticleListType and ShouYeProductListType declare the
 * identical type.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;

import java.util.ArrayList;

class ShouYeProductArrayType extends TypeToken<ArrayList<A1_1_ShouYeShangPin>> {
}
