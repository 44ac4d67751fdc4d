/*
 * Captures ArrayList<YiGouMaiKeCheng> for Gson past generic type erasure.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.YiGouMaiKeCheng;

import java.util.ArrayList;

class VideoRecordListType extends TypeToken<ArrayList<YiGouMaiKeCheng>>
{
}
