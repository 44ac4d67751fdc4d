package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A5_MingShiMingDian;

import java.util.ArrayList;

/**
 * Captures ArrayList<A5_MingShiMingDian> as a runtime Type so Gson can fill typed lists.
 */
class TeacherListType extends TypeToken<ArrayList<A5_MingShiMingDian>> {
}
