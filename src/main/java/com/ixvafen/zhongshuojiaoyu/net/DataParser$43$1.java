package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.C2_XuanZeJiBie;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps ArrayList<C2_XuanZeJiBie> available at runtime for Gson.
 */
class DataParser$43$1 extends TypeToken<ArrayList<C2_XuanZeJiBie>> {
	final DataParser$43 listener;

	DataParser$43$1(DataParser$43 listener){
		this.listener = listener;
	}
}
