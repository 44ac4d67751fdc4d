/*
 * "My courses" screen with two tabs, purchased and cached courses, over one channel list. The
 * channels are fetched once at creation and appended to a list shared by every adapter. Switching
 * tab colours the tab labels and installs a new adapter on the same list, passing that tab's title
 * so the adapter knows which courses to open. Requests are cancelled when the screen is destroyed.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.adapters.E_XuanZeJiBieAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 我的课程：已购买课程与已缓存课程两页，都按频道列出；点一个下级频道就打开它里面的这些课程
 */
public class E_WoDeKeChengActivity extends BaseActivity {

	/**
	 * Index 0 is the purchased tab, index 1 the cached tab, matching the order of `tabs`.
	 */
	private static final String[] TITLE = new String[] { "已购买课程", "已缓存课程" };

	private TextView[] tabs;
	private ListView listview;
	private E_XuanZeJiBieAdapter adapter;
	/**
	 * Shared by every adapter `showTab` creates, so switching tabs keeps the loaded channels.
	 */
	private ArrayList<A2_1_ShiPinTuWenFenLei> list = new ArrayList<A2_1_ShiPinTuWenFenLei>();

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 8192 carries the channels; the handler appends to the list and refreshes whichever
			// adapter is current.
			if (msg.what == 8192) {// 频道
				list.addAll((ArrayList<A2_1_ShiPinTuWenFenLei>) msg.obj);
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_activity_wodekecheng);
		setTitleContent(R.drawable.title_blue_back, 0, R.string.wodekecheng);
		listview = (ListView) findViewById(R.id.e_activity_wodekecheng_listview);
		tabs = new TextView[] { (TextView) findViewById(R.id.e_activity_wodekecheng_txtyigoumai),
				(TextView) findViewById(R.id.e_activity_wodekecheng_txtyihuancun) };
		setListener(mLeftBtn, tabs[0], tabs[1]);
		// `showTab` runs before the request is made, so `adapter` exists by the time the handler
		// uses it.
		showTab(0);
		DataParser.getChannels(this, 0, HttpUtils.getChannels(), null, mHandler);
	}

	/** 切到第 position 页：那一页的字变蓝，频道列表按那一页打开课程 */
	private void showTab(int position) {
		for (int i = 0; i < tabs.length; i++) {
			// The selected tab turns blue and all others black; for example, position 1 makes only
			// the cached tab blue.
			tabs[i].setTextColor(getResources().getColor(i == position ? R.color.title_background_blue : R.color.black));
		}
		// A new adapter is built on each switch rather than updated, so the tab title is fixed for
		// the life of that adapter.
		adapter = new E_XuanZeJiBieAdapter(this, list, TITLE[position]);
		listview.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.e_activity_wodekecheng_txtyigoumai:
			showTab(0);
			break;
		case R.id.e_activity_wodekecheng_txtyihuancun:
			showTab(1);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests for this screen are cancelled so no reply reaches a destroyed screen.
		DataParser.cancel(this);
	}
}
