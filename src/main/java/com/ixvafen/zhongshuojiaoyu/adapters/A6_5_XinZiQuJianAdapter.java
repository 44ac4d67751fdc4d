/*
 * Supplies salary-range rows to the XuanZeAdapter base. getName returns the status name as the row
 * label, and isSelected returns the item's own selected flag.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;

import com.ixvafen.zhongshuojiaoyu.entity.A6_5_XinZiQuJian;

import java.util.ArrayList;

/**
 * 薪资区间列表
 */
public class A6_5_XinZiQuJianAdapter extends XuanZeAdapter<A6_5_XinZiQuJian> {

	public A6_5_XinZiQuJianAdapter(Context context, ArrayList<A6_5_XinZiQuJian> list) {
		super(context, list);
	}

	@Override
	protected String getName(A6_5_XinZiQuJian item) {
		return item.getStatus_name();
	}

	@Override
	protected boolean isSelected(A6_5_XinZiQuJian item) {
		return item.isHasSellected();
	}
}
