/*
 * Captures ArrayList<C2_XuanZeJiBie> for Gson; CategoryListType2 carries the same type.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.C2_XuanZeJiBie;

import java.util.ArrayList;

class CategoryListType extends TypeToken<ArrayList<C2_XuanZeJiBie>> {
}
