/*
 * Shows each searched store in the shared image row from ListBaseAdapter.imageRow. The store image
 * path is appended to HttpUtils.img_store_url to form the address Glide loads, with the store name
 * as the title and the address as the info line.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.zhongshuojiaoyu.entity.A4_Item_HeZuoDian;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 搜索到的合作店：图片、店名与地址
 */
public class HeZuoDianSouSuoAdapter extends ListBaseAdapter<A4_Item_HeZuoDian> {

	public HeZuoDianSouSuoAdapter(Context context, ArrayList<A4_Item_HeZuoDian> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		A4_Item_HeZuoDian store = list.get(position);
		return imageRow(convertView, parent, HttpUtils.img_store_url + store.getStore_image(), store.getStore_name(),
				store.getStore_address());
	}
}
