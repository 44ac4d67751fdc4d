package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.HuiYuanXiangQing;

import java.util.ArrayList;

/**
 * The subclass keeps ArrayList<HuiYuanXiangQing> at runtime so Gson builds typed elements.
 */
class DataParser$171$1 extends TypeToken<ArrayList<HuiYuanXiangQing>>
{
	final DataParser$171 listener;

	DataParser$171$1(DataParser$171 listener)
	{
		this.listener = listener;
	}
}
