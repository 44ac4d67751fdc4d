/*
 * Second-level category list built on XuanZeAdapter. It supplies only the two hooks that the base
 * getView calls: the category name for the text, and the hasSelected flag for the check icon.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;

import com.ixvafen.zhongshuojiaoyu.entity.C2_1_XuanZeJiBieSecond;

import java.util.ArrayList;

/**
 * 商城、商盟点一级分类后弹出的二级分类列表：每行一个分类名称
 */
public class ShangChengDaoHang_Adapter extends XuanZeAdapter<C2_1_XuanZeJiBieSecond> {

	public ShangChengDaoHang_Adapter(Context context, ArrayList<C2_1_XuanZeJiBieSecond> list) {
		super(context, list);
	}

	@Override
	protected String getName(C2_1_XuanZeJiBieSecond item) {
		return item.getCategory_name();
	}

	@Override
	protected boolean isSelected(C2_1_XuanZeJiBieSecond item) {
		return item.isHasSelected();
	}
}
