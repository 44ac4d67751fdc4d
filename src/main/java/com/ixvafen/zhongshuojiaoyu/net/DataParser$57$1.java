package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.ProvinceBean;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps ArrayList<ProvinceBean> available at runtime for Gson.
 */
class DataParser$57$1 extends TypeToken<ArrayList<ProvinceBean>> {
	final DataParser$57 listener;

	DataParser$57$1(DataParser$57 listener){
		this.listener = listener;
	}
}
