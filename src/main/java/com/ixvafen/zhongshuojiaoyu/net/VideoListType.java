/*
 * Captures ArrayList<A2_1_1_ShiPinDetail> as a runtime Type so Gson can fill typed lists.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_ShiPinDetail;

import java.util.ArrayList;

class VideoListType extends TypeToken<ArrayList<A2_1_1_ShiPinDetail>> {
}
