/*
 * Same element type as CommentListType: a Gson TypeToken for ArrayList<A2_1_1_PingLun>.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;

import java.util.ArrayList;

class ShiPinReplyListType extends TypeToken<ArrayList<A2_1_1_PingLun>> {
}
