/*
 * Renders each reply as one line, "name：content", in a single text view. The name is the nickname
 * when it is non-empty, otherwise the username. The content comes from content(), which subclasses
 * override to read a different field.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;

import java.util.ArrayList;

/**
 * 一条图文评论下的回复："昵称：内容"（没有昵称时用用户名）
 */
public class A2_1_1_1_PingLunAdapterListviewAdapter extends SimpleListAdapter<A2_1_1_PingLun> {

	public A2_1_1_1_PingLunAdapterListviewAdapter(Context context, ArrayList<A2_1_1_PingLun> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = rowView(convertView, R.layout.a2_1_1_1_pinglun_reply_item, parent);
		A2_1_1_PingLun reply = list.get(position);
		// TextUtils.isEmpty treats both null and "" as empty, so nickname "" with username "u1"
		// shows "u1：" followed by the content.
		String name = TextUtils.isEmpty(reply.getMember_nickname()) ? reply.getMember_username() : reply.getMember_nickname();
		((TextView) view.findViewById(R.id.a2_1_1_1_pinglun_reply_item_txt)).setText(name + "：" + content(reply));
		return view;
	}

	/** 回复的内容 */
	protected String content(A2_1_1_PingLun reply) {
		return reply.getComment_content();
	}
}
