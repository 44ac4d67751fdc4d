package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.YiGouMaiKeCheng;

import java.util.ArrayList;

/**
 * The subclass keeps ArrayList<YiGouMaiKeCheng> at runtime so Gson builds typed elements.
 */
class DataParser$183$1 extends TypeToken<ArrayList<YiGouMaiKeCheng>>
{
	final DataParser$183 listener;

	DataParser$183$1(DataParser$183 listener)
	{
		this.listener = listener;
	}
}
