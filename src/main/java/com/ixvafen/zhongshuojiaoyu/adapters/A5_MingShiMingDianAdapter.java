/*
 * Lists teachers through imageRow, passing the teacher image URL, the name, and the skill prefixed
 * by 擅长：.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.zhongshuojiaoyu.entity.A5_MingShiMingDian;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 名师列表：头像、姓名与擅长
 */
public class A5_MingShiMingDianAdapter extends ListBaseAdapter<A5_MingShiMingDian> {

	public A5_MingShiMingDianAdapter(Context context, ArrayList<A5_MingShiMingDian> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		A5_MingShiMingDian mingshi = list.get(position);
		// The skill text is joined as is, so good_skill "math" shows "擅长：math". A null skill is
		// joined by Java as the text "null".
		return imageRow(convertView, parent, HttpUtils.img_teacher_url + mingshi.getImage(), mingshi.getTeacher_name(),
				"擅长：" + mingshi.getGood_skill());
	}
}
