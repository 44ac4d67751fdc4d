/*
 * A Gson TypeToken for one FenXiaoZhongXin object rather than a list.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.FenXiaoZhongXin;

class StatisticalDataType extends TypeToken<FenXiaoZhongXin>
{
}
