package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps ArrayList<A2_1_ShiPinTuWenFenLei> available at runtime for Gson.
 */
class DataParser$5$1 extends TypeToken<ArrayList<A2_1_ShiPinTuWenFenLei>> {
	final DataParser$5 listener;

	DataParser$5$1(DataParser$5 listener){
		this.listener = listener;
	}
}
