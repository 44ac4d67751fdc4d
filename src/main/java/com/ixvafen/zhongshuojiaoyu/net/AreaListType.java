/*
 * Gives Gson the full type ArrayList<ProvinceBean>, which erasure would otherwise drop.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.ProvinceBean;

import java.util.ArrayList;

class AreaListType extends TypeToken<ArrayList<ProvinceBean>> {
}
