package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.D1_GouWuCheList;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps ArrayList<D1_GouWuCheList> available at runtime for Gson.
 */
class DataParser$67$1 extends TypeToken<ArrayList<D1_GouWuCheList>> {
	final DataParser$67 listener;

	DataParser$67$1(DataParser$67 listener){
		this.listener = listener;
	}
}
