/*
 * Subclassing TypeToken keeps the type ArrayList<E7_1_DingDanBianJi> available at runtime for
 * Gson's getType.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E7_1_DingDanBianJi;

import java.util.ArrayList;

class DingDanBianJiTypeToken extends TypeToken<ArrayList<E7_1_DingDanBianJi>> {  
}
