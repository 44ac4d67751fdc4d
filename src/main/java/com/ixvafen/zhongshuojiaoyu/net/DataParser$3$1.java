package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;

import java.util.ArrayList;

/**
 * The subclass keeps ArrayList<A2_1_ShiPinTuWenFenLei> at runtime so Gson builds typed elements.
 */
class DataParser$3$1 extends TypeToken<ArrayList<A2_1_ShiPinTuWenFenLei>>
{
	final DataParser$3 listener;

	DataParser$3$1(DataParser$3 listener)
	{
		this.listener = listener;
	}
}
