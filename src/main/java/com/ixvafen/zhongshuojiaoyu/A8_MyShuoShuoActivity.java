/*
 * Shows the posts that the logged-in member has published. Every time the screen comes to the
 * front it requests the list by `member_id`. The handler then replaces the contents of the shared
 * list in place and refreshes the adapter. Mode 0 given to the adapter makes each row show a
 * delete button.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.adapters.A8_ShuoShuoAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A8_ShuoShuo;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的说说：本会员发布的说说，每条可以删除
 */
public class A8_MyShuoShuoActivity extends BaseActivity {

	/**
	 * The same list object is held by the adapter, so it is only ever refilled, never replaced.
	 */
	private ArrayList<A8_ShuoShuo> shuoshuolist = new ArrayList<A8_ShuoShuo>();
	private A8_ShuoShuoAdapter adapter;

	/**
	 * Receives the loaded posts from `DataParser` on the main thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 16416 carries the member's post list; any other message is ignored.
			case 16416:
				// The list is cleared first, so a reload replaces the old rows rather than adding
				// to them.
				shuoshuolist.clear();
				shuoshuolist.addAll((ArrayList<A8_ShuoShuo>) msg.obj);
				adapter.notifyDataSetChanged();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a8_activity_myshuoshuo);
		setTitleContent(R.drawable.title_blue_back, 0, R.string.wodeshuoshuo);
		mLeftBtn.setOnClickListener(this);
		// 0：每条显示删除按钮
		adapter = new A8_ShuoShuoAdapter(this, shuoshuolist, 0);
		((ListView) findViewById(R.id.a8_activity_myshuoshuo_listview)).setAdapter(adapter);
	}

	/**
	 * Reloading in `onResume` rather than in `onCreate` makes the list current every time the user
	 * returns to this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		DataParser.getMyshuoshuolist(this, 0, HttpUtils.getMyshuoshuo(JsonUtils.toJson(map)), mHandler);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}
}
