/*
 * Shows the courses of one class and leads to payment. The class id, name and price arrive as
 * intent extras. The name and price label the header, and the id filters the course request.
 * Tapping the enrol button forwards all three extras unchanged to the payment screen.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.adapters.A11_KeChengBaoMingAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A11_KeChengBaoMing;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个班级（id、name、price）的课程列表，报名去支付（A10_2_ZhiFuActivity）
 */
public class A10_1_KeChengLieBiaoActivity extends ListScreenActivity<A11_KeChengBaoMing> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(R.layout.a10_1_activity_kechengliebiao, R.string.kechengliebiao, R.id.a10_1_activity_kechengliebiao_listview,
				new A11_KeChengBaoMingAdapter(mContext, list), 8215);
		((TextView) findViewById(R.id.a10_1_activity_kechengliebiao_txtname)).setText(getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.a10_1_activity_kechengliebiao_txtprice)).setText("￥" + getIntent().getStringExtra("price"));
		setListener(findViewById(R.id.a10_1_activity_kechengliebiao_txtbaoming));
		Map<String, String> map = new HashMap<String, String>();
		// The class id becomes the channel_id filter of the course request shared with
		// A11_KeChengBaoMingActivity, so only this class's courses are asked for. If the extra is
		// missing, getStringExtra returns null and the map holds null.
		map.put("channel_id", getIntent().getStringExtra("id"));
		A11_KeChengBaoMingActivity.loadCourses(mContext, map, mHandler);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.a10_1_activity_kechengliebiao_txtbaoming) {
			Intent it = new Intent(mContext, A10_2_ZhiFuActivity.class);
			it.putExtra("id", getIntent().getStringExtra("id"));
			it.putExtra("name", getIntent().getStringExtra("name"));
			it.putExtra("price", getIntent().getStringExtra("price"));
			startActivity(it);
		}
	}
}
