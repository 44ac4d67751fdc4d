/*
 * Lists famous teachers on the shared list screen. Tapping one opens the teacher's detail by
 * "teacher_id", and the title's right button opens the search screen in teacher mode.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvafen.zhongshuojiaoyu.adapters.A5_MingShiMingDianAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A5_MingShiMingDian;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

/**
 * 名师名店：名师列表，点一位打开名师详情；右上角搜索名师
 */
public class A5_MingShiMingDianActivity extends ListScreenActivity<A5_MingShiMingDian> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(R.layout.a5_activity_mingshimingdian, R.string.mingshimingdian, R.id.a5_activity_mingshimingdian_listview,
				new A5_MingShiMingDianAdapter(mContext, list), 8214);
		// 右上角的搜索：按名师姓名搜（A1_1_SouSuoActivity1 的 "mingshimingdian"）
		setTitleContent(R.drawable.title_blue_back, 0, R.string.mingshimingdian, "搜索");
		setListener(mRightTextBtn);
		// The unfiltered teacher list is requested once, after the title and listener are set. The
		// inherited mHandler receives the reply.
		DataParser.getFamousTeacher(mContext, 0, HttpUtils.getFamousTeacher(), null, mHandler);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The right button is matched by reference rather than by id. Other clicks are handled
		// only by the parent's onClick.
		if (v == mRightTextBtn) {
			startActivity(new Intent(mContext, A1_1_SouSuoActivity1.class).putExtra("type", "mingshimingdian"));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		Intent intent = new Intent(mContext, A5_1_MingShiXiangQingActivity.class);
		intent.putExtra("teacher_id", list.get(position).getTeacher_id());
		startActivity(intent);
	}
}
