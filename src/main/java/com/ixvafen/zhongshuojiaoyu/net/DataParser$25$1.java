package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;

import java.util.ArrayList;

/**
 * The subclass keeps ArrayList<A1_1_ShouYeShangPin> at runtime so Gson builds typed elements.
 */
class DataParser$25$1 extends TypeToken<ArrayList<A1_1_ShouYeShangPin>>
{
	final DataParser$25 listener;

	DataParser$25$1(DataParser$25 listener)
	{
		this.listener = listener;
	}
}
