/*
 * Fills a video grid cell with the cover from the video image base plus the item's image name, a
 * free-or-member tag icon, and the title.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShiPin;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 视频格子（首页、商学院、视频列表、搜索、我的课程）：封面、免费或会员标签、标题；格子与收藏视频的一样
 */
public class A1_1_ShouYeShiPinAdapter extends SimpleListAdapter<A1_1_ShouYeShiPin> {

	public A1_1_ShouYeShiPinAdapter(Context context, ArrayList<A1_1_ShouYeShiPin> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = rowView(convertView, R.layout.e10_activity_shoucangshipin_gridview_shipin_item, parent);
		// The cover, tag and title are all reset on each call, so a recycled cell keeps nothing of
		// its previous video. An is_free of exactly "0" picks the free tag; any other value,
		// including null, picks the member tag.
		A1_1_ShouYeShiPin shipin = list.get(position);
		Glide.with(mContext).load(HttpUtils.img_video_url + shipin.getVideo_img()).placeholder(R.drawable.wo_defaulthead)
				.error(R.drawable.wo_defaulthead).into((ImageView) view.findViewById(R.id.e10_activity_shoucangshipin_gridview_shipin_background));
		((ImageView) view.findViewById(R.id.e10_activity_shoucangshipin_gridview_shipin_tag))
				.setImageResource("0".equals(shipin.getIs_free()) ? R.drawable.a1_mianfei : R.drawable.a1_huiyuan);
		((TextView) view.findViewById(R.id.e10_activity_shoucangshipin_gridview_shipin_name)).setText(shipin.getVideo_title());
		return view;
	}
}
