/*
 * Lists videos through the shared imageRow helper, passing the cover URL, the title and a
 * free-or-paid label.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShiPin;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 视频（课程）列表：封面、标题与是否免费
 */
public class A4_Item_WenXiuShiAdapter extends ListBaseAdapter<A1_1_ShouYeShiPin> {

	public A4_Item_WenXiuShiAdapter(Context context, ArrayList<A1_1_ShouYeShiPin> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		A1_1_ShouYeShiPin shipin = list.get(position);
		// Only an is_free of exactly "0" reads as 免费; any other value, null included, reads as 付费.
		return imageRow(convertView, parent, HttpUtils.img_video_url + shipin.getVideo_img(), shipin.getVideo_title(),
				"0".equals(shipin.getIs_free()) ? "免费" : "付费");
	}
}
