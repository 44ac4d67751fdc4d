package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps ArrayList<A1_1_ShouYeShangPin> available at runtime for Gson.
 */
class DataParser$7$1 extends TypeToken<ArrayList<A1_1_ShouYeShangPin>> {
	final DataParser$7 listener;

	DataParser$7$1(DataParser$7 listener){
		this.listener = listener;
	}
}
