/*
 * Lets Gson deserialize a JSON array into ArrayList<A1_1_ShouYeShangPin> despite type erasure.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;

import java.util.ArrayList;

class ArticleListType extends TypeToken<ArrayList<A1_1_ShouYeShangPin>>
{
}
