package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E8_ShangChengDingDan;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps ArrayList<E8_ShangChengDingDan> available at runtime for Gson.
 */
class DataParser$71$1 extends TypeToken<ArrayList<E8_ShangChengDingDan>> {
	final DataParser$71 listener;

	DataParser$71$1(DataParser$71 listener){
		this.listener = listener;
	}
}
