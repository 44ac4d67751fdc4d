/*
 * Shows each searched technician in ListBaseAdapter's image row. The photo URL is
 * HttpUtils.img_technician_url plus the image path, the name is the title, and good_skill prefixed
 * with 擅长： is the info line.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.zhongshuojiaoyu.entity.A4_Item_WenXiuShi;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 搜索到的高级技师：照片、姓名与擅长
 */
public class WenXiuShiSouSuoAdapter extends ListBaseAdapter<A4_Item_WenXiuShi> {

	public WenXiuShiSouSuoAdapter(Context context, ArrayList<A4_Item_WenXiuShi> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		A4_Item_WenXiuShi jishi = list.get(position);
		return imageRow(convertView, parent, HttpUtils.img_technician_url + jishi.getTechnician_image(),
				jishi.getTechnician_name(), "擅长：" + jishi.getGood_skill());
	}
}
