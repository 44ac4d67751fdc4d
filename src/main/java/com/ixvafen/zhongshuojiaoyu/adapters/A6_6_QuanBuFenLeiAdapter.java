/*
 * Supplies job-category rows to the XuanZeAdapter base. getName returns the category type name,
 * and isSelected returns the item's own selected flag.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;

import com.ixvafen.zhongshuojiaoyu.entity.A6_6_QuanBuFenLei;

import java.util.ArrayList;

/**
 * 招聘分类列表
 */
public class A6_6_QuanBuFenLeiAdapter extends XuanZeAdapter<A6_6_QuanBuFenLei> {

	public A6_6_QuanBuFenLeiAdapter(Context context, ArrayList<A6_6_QuanBuFenLei> list) {
		super(context, list);
	}

	@Override
	protected String getName(A6_6_QuanBuFenLei item) {
		return item.getType_name();
	}

	@Override
	protected boolean isSelected(A6_6_QuanBuFenLei item) {
		return item.isHasSellected();
	}
}
