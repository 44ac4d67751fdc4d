package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.FenXiaoZhongXin;

/**
 * Subclassing TypeToken gives Gson FenXiaoZhongXin as the target type.
 */
class DataParser$167$1 extends TypeToken<FenXiaoZhongXin>
{
	final DataParser$167 listener;

	DataParser$167$1(DataParser$167 listener)
	{
		this.listener = listener;
	}
}
