package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;

import java.util.List;

/**
 * 单选列表（薪资区间、分类）：每行一个名字，选中的一行打蓝色勾
 */
public abstract class XuanZeAdapter<T> extends ListItemAdapter<T> {

	public XuanZeAdapter(Context context, List<T> list) {
		super(context, list, R.layout.a6_xuanze_listview_item);
	}

	@Override
	protected void bindView(View view, int position, T item) {
		((TextView) view.findViewById(R.id.a6_xuanze_listview_item_txtname)).setText(getName(item));
		((ImageView) view.findViewById(R.id.a6_xuanze_listview_item_imgxuanze))
				.setImageResource(isSelected(item) ? R.drawable.xuanze_blue_selected : R.drawable.xuanze_blue_unselect);
	}

	protected abstract String getName(T item);

	protected abstract boolean isSelected(T item);
}
