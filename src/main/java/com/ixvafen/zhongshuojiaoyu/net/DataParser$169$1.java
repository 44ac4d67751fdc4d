package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E6_YongJin;

import java.util.ArrayList;

/**
 * The subclass keeps ArrayList<E6_YongJin> at runtime so Gson builds typed elements.
 */
class DataParser$169$1 extends TypeToken<ArrayList<E6_YongJin>>
{
	final DataParser$169 listener;

	DataParser$169$1(DataParser$169 listener)
	{
		this.listener = listener;
	}
}
