/*
 * Gives Gson the element type of ArrayList<E6_YongJin> via the TypeToken superclass.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E6_YongJin;

import java.util.ArrayList;

class YongJinListType extends TypeToken<ArrayList<E6_YongJin>>
{
}
