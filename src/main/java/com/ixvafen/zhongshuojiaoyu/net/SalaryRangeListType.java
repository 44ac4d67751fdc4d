package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A6_5_XinZiQuJian;

import java.util.ArrayList;

/**
 * Captures ArrayList<A6_5_XinZiQuJian> as a runtime Type so Gson can fill typed lists.
 */
class SalaryRangeListType extends TypeToken<ArrayList<A6_5_XinZiQuJian>> {
}
