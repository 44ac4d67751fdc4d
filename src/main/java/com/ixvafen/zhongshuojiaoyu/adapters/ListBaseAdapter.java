/*
 * Adds two row helpers on top of SimpleListAdapter for use in subclasses' getView. setText fills a
 * TextView found by id, and imageRow fills the shared image-title-info layout, reusing convertView
 * through rowView.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;

import java.util.ArrayList;

/**
 * 列表适配器的共同部分（SimpleListAdapter）加上行的文字与图片行
 */
public abstract class ListBaseAdapter<T> extends SimpleListAdapter<T> {

	public ListBaseAdapter(Context context, ArrayList<T> list) {
		super(context, list);
	}

	/**
	 * The view found by id must be a TextView, or the cast throws ClassCastException.
	 */
	protected static void setText(View row, int id, CharSequence text) {
		((TextView) row.findViewById(id)).setText(text);
	}

	/** 一行：图片、标题与一行说明 */
	protected View imageRow(View convertView, ViewGroup parent, String image, String title, String info) {
		View view = rowView(convertView, R.layout.a4_fragment_item_wenxiushi_item, parent);
		setText(view, R.id.a4_fragment_item_wenxiushi_item_txttitle, title);
		setText(view, R.id.a4_fragment_item_wenxiushi_item_txtinfo, info);
		// The default head drawable shows while loading and stays in place if the load fails.
		Glide.with(mContext).load(image).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead)
				.into((ImageView) view.findViewById(R.id.a4_fragment_item_wenxiushi_item_img));
		return view;
	}
}
