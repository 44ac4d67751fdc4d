package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;

import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;

import java.util.ArrayList;

/**
 * 视频详情的评论列表：与视频回复界面的行一样，每条评论带它的回复
 */
public class A2_1_1_ShiPinPingLunAdapter extends A2_1_1_1_ShiPinPingLunAdapter {

	public A2_1_1_ShiPinPingLunAdapter(Context mContext, ArrayList<A2_1_1_PingLun> list) {
		super(mContext, list);
	}
}
