/*
 * Subclassing TypeToken keeps ArrayList<E2_1_ShouHuoDiZhi> for Gson after generic erasure.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E2_1_ShouHuoDiZhi;

import java.util.ArrayList;

class AddressListType extends TypeToken<ArrayList<E2_1_ShouHuoDiZhi>> {
}
