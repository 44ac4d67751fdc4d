package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;

import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;

import java.util.ArrayList;

/**
 * 图文详情的评论列表：与回复界面的行一样，每条评论带它的回复
 */
public class A2_1_1_PingLunAdapter extends A2_1_1_1_PingLunAdapter {

	public A2_1_1_PingLunAdapter(Context mContext, ArrayList<A2_1_1_PingLun> list) {
		super(mContext, list);
	}
}
