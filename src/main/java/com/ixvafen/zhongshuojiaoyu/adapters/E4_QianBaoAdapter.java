/*
 * Reuses the parent's rows for wallet records.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;

import com.ixvafen.zhongshuojiaoyu.entity.E4_QianBao;

import java.util.ArrayList;

/**
 * 钱包记录列表：与慈善基金会的记录同样显示（日期、说明、带正负号的金额、处理状态）
 */
public class E4_QianBaoAdapter extends E5_CiShanJiJinHuiAdapter
{
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public E4_QianBaoAdapter(Context context, ArrayList<E4_QianBao> list)
	{
		// The raw ArrayList cast hands over the list despite the differing element type, with the
		// unchecked warning suppressed.
		super(context, (ArrayList) list);
	}
}
