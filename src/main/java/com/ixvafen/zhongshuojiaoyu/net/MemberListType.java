/*
 * Lets Gson turn a JSON array into ArrayList<HuiYuanXiangQing>, keeping the element type.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.HuiYuanXiangQing;

import java.util.ArrayList;

class MemberListType extends TypeToken<ArrayList<HuiYuanXiangQing>>
{
}
