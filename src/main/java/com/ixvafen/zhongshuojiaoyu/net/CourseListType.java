package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A11_KeChengBaoMing;

import java.util.ArrayList;

/**
 * Captures ArrayList<A11_KeChengBaoMing> as a runtime Type so Gson can fill typed lists.
 */
class CourseListType extends TypeToken<ArrayList<A11_KeChengBaoMing>> {
}
