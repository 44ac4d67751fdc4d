/*
 * Another TypeToken for ArrayList<A2_1_1_PingLun>, the type CommentListType also captures, for
 * Gson.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;

import java.util.ArrayList;

class ReplyListType extends TypeToken<ArrayList<A2_1_1_PingLun>>
{
}
