/*
 * Lists the first-level channels of the class enrolment centre and opens the classes of the tapped
 * one. onCreate sets up the shared list screen with the channel adapter, then requests the
 * channels. The reply fills the inherited list, which onItemClick reads by position to pass the
 * channel id as the "id" extra.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvafen.zhongshuojiaoyu.adapters.A4_Item_HeZuoDianAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

/**
 * 报班中心的课程类别：第一层频道，点一个打开它的班级（A10_BaoBanZhongXinActivity，id 为频道编号）
 */
public class A10_0_FenLeiActivity extends ListScreenActivity<A2_1_ShiPinTuWenFenLei> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(R.layout.a10_activity_baobanzhongxin, R.string.kechengleibie, R.id.a10_activity_baobanzhongxin_listview,
				new A4_Item_HeZuoDianAdapter(mContext, list), 8192);
		DataParser.getChannels(mContext, 0, HttpUtils.getChannels(), null, mHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		Intent it = new Intent(mContext, A10_BaoBanZhongXinActivity.class);
		it.putExtra("id", list.get(position).getChannel_id());
		startActivity(it);
	}
}
