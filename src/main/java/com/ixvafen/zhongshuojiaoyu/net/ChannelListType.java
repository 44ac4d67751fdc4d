/*
 * Captures ArrayList<A2_1_ShiPinTuWenFenLei> for Gson; ChannelListType2 declares the identical
 * type.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;

import java.util.ArrayList;

class ChannelListType extends TypeToken<ArrayList<A2_1_ShiPinTuWenFenLei>>
{
}
