/*
 * Lists courses for enrolment and sends the tapped course's id, name and price to the payment
 * screen. loadCourses builds the request that A10_1_KeChengLieBiaoActivity also uses: a fixed
 * first page of 100 plus a filter map from the caller, with the reply going to the given handler.
 * Here the filter is empty, so courses are requested without any condition.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.ixvafen.zhongshuojiaoyu.adapters.A11_KeChengBaoMingAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A11_KeChengBaoMing;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程报名：课程列表，点一门课程去支付报名（A11_1_1_ZhiFuActivity）
 */
public class A11_KeChengBaoMingActivity extends ListScreenActivity<A11_KeChengBaoMing> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(R.layout.a11_activity_kechengbaoming, R.string.kechengbaoming, R.id.a11_activity_kechengbaoming_listview,
				new A11_KeChengBaoMingAdapter(mContext, list), 8215);
		loadCourses(mContext, new HashMap<String, String>(), mHandler);
	}

	/** 课程列表的第一页（100 门），map 为筛选条件，回复（8215）给 handler */
	static void loadCourses(Context mContext, Map<String, String> map, Handler handler) {
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("pagenumber", "1");
		map2.put("pagesize", "100");
		// Paging and filter travel as two separate JSON strings. Only page 1 is ever requested, so
		// no course beyond the hundredth is asked for.
		DataParser.getCourse(mContext, 0, HttpUtils.getCourse(JsonUtils.toJson(map2), JsonUtils.toJson(map)), null, handler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		Intent it = new Intent(mContext, A11_1_1_ZhiFuActivity.class);
		it.putExtra("course_id", list.get(position).getCourse_id());
		it.putExtra("course_name", list.get(position).getCourse_name());
		it.putExtra("price", list.get(position).getCourse_price());
		startActivity(it);
	}
}
