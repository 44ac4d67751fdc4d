/*
 * Same reply line as its parent, but the text after the colon is read from the discuss content
 * field instead of the comment content.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;

import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;

import java.util.ArrayList;

/**
 * 一条视频评论下的回复，内容取 discuss_content
 */
public class A2_1_1_1_ShiPinPingLunAdapterListviewAdapter extends A2_1_1_1_PingLunAdapterListviewAdapter {

	public A2_1_1_1_ShiPinPingLunAdapterListviewAdapter(Context context, ArrayList<A2_1_1_PingLun> list) {
		super(context, list);
	}

	@Override
	protected String content(A2_1_1_PingLun reply) {
		return reply.getDiscuss_content();
	}
}
