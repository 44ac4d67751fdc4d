package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E2_1_ShouHuoDiZhi;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps ArrayList<E2_1_ShouHuoDiZhi> available at runtime for Gson.
 */
class DataParser$49$1 extends TypeToken<ArrayList<E2_1_ShouHuoDiZhi>> {
	final DataParser$49 listener;

	DataParser$49$1(DataParser$49 listener){
		this.listener = listener;
	}
}
