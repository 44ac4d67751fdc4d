package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;

import com.ixvafen.zhongshuojiaoyu.entity.E8_1_ShangChengDingDanProduction;

import java.util.ArrayList;

/**
 * 商城订单里一个订单的商品：与订单详情的商品列表相同
 */
public class D2_QueRenDingDanProductAdapter extends A1_1_1_DingDanXiangQingAdapter {

	public D2_QueRenDingDanProductAdapter(Context mContext, ArrayList<E8_1_ShangChengDingDanProduction> list) {
		super(mContext, list);
	}
}
