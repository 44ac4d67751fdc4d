package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;

import java.util.ArrayList;

/**
 * 培训联盟各列表适配器的共同部分：列表、行数、行的布局与文字
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected ArrayList<T> list;

	public ListBaseAdapter(Context context, ArrayList<T> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 重用的行，没有时用 layout 新建一行 */
	protected View row(View convertView, ViewGroup parent, int layout) {
		return convertView != null ? convertView : LayoutInflater.from(mContext).inflate(layout, parent, false);
	}

	protected static void setText(View row, int id, CharSequence text) {
		((TextView) row.findViewById(id)).setText(text);
	}

	/** 一行：图片、标题与一行说明 */
	protected View imageRow(View convertView, ViewGroup parent, String image, String title, String info) {
		View view = row(convertView, parent, R.layout.a4_fragment_item_wenxiushi_item);
		setText(view, R.id.a4_fragment_item_wenxiushi_item_txttitle, title);
		setText(view, R.id.a4_fragment_item_wenxiushi_item_txtinfo, info);
		Glide.with(mContext).load(image).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead)
				.into((ImageView) view.findViewById(R.id.a4_fragment_item_wenxiushi_item_img));
		return view;
	}
}
