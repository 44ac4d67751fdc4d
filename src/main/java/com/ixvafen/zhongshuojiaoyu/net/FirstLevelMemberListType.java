/*
 * Captures ArrayList<E6_1_YiJiFenXiaoHuiYuan> in a TypeToken's generic superclass for Gson
 * deserialization.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E6_1_YiJiFenXiaoHuiYuan;

import java.util.ArrayList;

class FirstLevelMemberListType extends TypeToken<ArrayList<E6_1_YiJiFenXiaoHuiYuan>>
{
}
