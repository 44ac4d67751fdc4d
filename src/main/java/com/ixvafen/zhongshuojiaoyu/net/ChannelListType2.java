/*
 * Identical in type to ChannelListType: a Gson TypeToken for ArrayList<A2_1_ShiPinTuWenFenLei>.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;

import java.util.ArrayList;

class ChannelListType2 extends TypeToken<ArrayList<A2_1_ShiPinTuWenFenLei>> {
}
