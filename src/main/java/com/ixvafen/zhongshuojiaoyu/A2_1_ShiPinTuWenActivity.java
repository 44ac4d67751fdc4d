/*
 * Shows one channel's videos in one of two modes chosen by the "arg" extra. Normally it builds a
 * two-tab pager of A2_1_1_ItemFragment pages and starts on the tab named by arg. For the bought or
 * cached modes it hides the pager, shows a grid and fills it from mHandler. Bought mode asks for
 * the member's purchased videos. Cached mode asks for all channel videos and keeps only those with
 * a finished download, storing each file path in paths at the same index as its grid item.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixvafen.zhongshuojiaoyu.adapters.A1_1_ShouYeShiPinAdapter;
import com.ixvafen.zhongshuojiaoyu.download.DownloadManager;
import com.ixvafen.zhongshuojiaoyu.download.DownloadService;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShiPin;
import com.ixvafen.zhongshuojiaoyu.entity.YiGouMaiKeCheng;
import com.ixvafen.zhongshuojiaoyu.fragments.A2_1_1_ItemFragment;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频图文：一个频道（"type"，"0" 为全部；"name" 为频道名）的视频页与图文页，"arg" 为 "视频" 或 "图文" 选开始的那页。
 * "arg" 为 "已购买课程" 或 "已缓存课程" 时（我的课程）列出这个频道里买过的视频，或下载好的课件。
 */
public class A2_1_ShiPinTuWenActivity extends BaseActivity {

	/**
	 * Tab labels in page order. Each label is also sent as the fragment's "arg" and is compared
	 * with the intent's arg to pick the starting tab.
	 */
	private static final String[] TITLE = new String[] { "视频", "图文" };
	private static final String YIGOUMAI = "已购买课程";
	private static final String YIHUANCUN = "已缓存课程";

	private String arg;
	private String type;
	/**
	 * Grid items; only initKeCheng creates this list, so it stays null in pager mode.
	 */
	private ArrayList<A1_1_ShouYeShiPin> list;
	private A1_1_ShouYeShiPinAdapter adapter;
	/** 已缓存课程：每个格子的课件文件 */
	private ArrayList<String> paths = new ArrayList<String>();

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 12289:// 已购买的视频
				// The reply replaces the grid. Each purchase is copied into the video type that
				// the grid adapter shows.
				list.clear();
				for (YiGouMaiKeCheng kecheng : (ArrayList<YiGouMaiKeCheng>) msg.obj) {
					list.add(shipin(kecheng.getVideo_id(), kecheng.getIs_free(), kecheng.getVideo_title(), kecheng.getVideo_img()));
				}
				adapter.notifyDataSetChanged();
				break;
			case 8194:// 频道里的视频：列出下载好的、属于这些视频的课件
				list.clear();
				paths.clear();
				DownloadManager downloadManager = DownloadService.getDownloadManager(A2_1_ShiPinTuWenActivity.this);
				// Every download is checked against every channel video, so a download that is not
				// in SUCCESS state, or whose id matches no video, adds nothing.
				for (int i = 0; i < downloadManager.getDownloadInfoListCount(); i++) {
					DownloadManager.DownloadInfo info = downloadManager.getDownloadInfo(i);
					// label："课件名/视频id,视频图片 是否免费"，课件名里可以有空格
					String label = info.getLabel();
					// The name ends at the last slash, and the id runs from there to the last
					// comma. For example, "Lesson 1/42,a.jpg 1" gives the name "Lesson 1" and the
					// id "42".
					String name = label.substring(0, label.lastIndexOf('/'));
					String video_id = label.substring(label.lastIndexOf('/') + 1, label.lastIndexOf(','));
					for (A1_1_ShouYeShiPin shipin : (ArrayList<A1_1_ShouYeShiPin>) msg.obj) {
						if (info.getState() == DownloadManager.SUCCESS && shipin.getVideo_id().equals(video_id)) {
							// The title comes from the download label rather than the video. paths
							// grows in the same step, so paths.get(position) matches the grid item
							// at that position.
							list.add(shipin(video_id, shipin.getIs_free(), name, shipin.getVideo_img()));
							paths.add(info.getFileSavePath());
						}
					}
				}
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a2_1_activity_shipintuwen);
		arg = getIntent().getStringExtra("arg");
		type = getIntent().getStringExtra("type");
		if (YIGOUMAI.equals(arg) || YIHUANCUN.equals(arg)) {
			// Both my-course modes go through initKeCheng; only the title resource differs.
			setTitleContent(R.drawable.title_blue_back, 0, YIGOUMAI.equals(arg) ? R.string.yigoumaikecheng : R.string.yihuancunkecheng);
			initKeCheng();
		} else {
			setTitleContent(R.drawable.title_blue_back, 0, R.string.shipintuwen);
			initViewPager();
		}
		mLeftBtn.setOnClickListener(this);
	}

	private void initViewPager() {
		ViewPager pager = (ViewPager) findViewById(R.id.a2_1_activity_shipintuwen_pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				Fragment fragment = new A2_1_1_ItemFragment();
				Bundle args = new Bundle();
				args.putString("arg", TITLE[position]);
				fragment.setArguments(args);
				return fragment;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TITLE[position];
			}

			@Override
			public int getCount() {
				return TITLE.length;
			}
		});
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.a2_1_activity_shipintuwen_indicator);
		indicator.setViewPager(pager);
		// Opens on the second tab only when arg equals its label. Any other value, including null,
		// starts on the first tab.
		indicator.setCurrentItem(TITLE[1].equals(arg) ? 1 : 0);
	}

	/** 我的课程：这个频道里已购买的视频，或已下载的课件（先取频道的视频，再对上下载） */
	private void initKeCheng() {
		findViewById(R.id.a2_1_activity_shipintuwen_indicator).setVisibility(View.GONE);
		findViewById(R.id.a2_1_activity_shipintuwen_pager).setVisibility(View.GONE);
		GridView gridview = (GridView) findViewById(R.id.a2_1_activity_shipintuwen_gridview);
		gridview.setVisibility(View.VISIBLE);
		list = new ArrayList<A1_1_ShouYeShiPin>();
		adapter = new A1_1_ShouYeShiPinAdapter(this, list);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// Bought items open the online detail screen by video id and free flag. Cached
				// items open the local viewer with the file path stored at the same position.
				if (YIGOUMAI.equals(arg)) {
					intent.putExtra("state", list.get(position).getIs_free());
					intent.putExtra("video_id", list.get(position).getVideo_id());
					intent.setClass(A2_1_ShiPinTuWenActivity.this, A2_1_1_ShiPinDetailActivity.class);
				} else {
					intent.putExtra("path", paths.get(position));
					intent.putExtra("name", list.get(position).getVideo_title());
					intent.setClass(A2_1_ShiPinTuWenActivity.this, A2_1_1_ShiPinDetailActivity2.class);
				}
				startActivity(intent);
			}
		});
		Map<String, String> map = new HashMap<String, String>();
		map.put("video_type", type);
		if (YIGOUMAI.equals(arg)) {
			// Only the bought request carries the member id, read from shared preferences. Cached
			// mode needs the channel's full video list to match downloads against.
			map.put("member_id", getSharedPreferenceValue("member_id"));
			DataParser.getBoughtVideoList(this, 0, HttpUtils.getBoughtVideoList(JsonUtils.toJson(map)), null, mHandler);
		} else {
			DataParser.getVideoList(this, 0, HttpUtils.getVideoList(JsonUtils.toJson(map)), null, mHandler);
		}
	}

	/**
	 * Builds one grid item from the four fields the adapter shows.
	 */
	private static A1_1_ShouYeShiPin shipin(String video_id, String is_free, String title, String img) {
		A1_1_ShouYeShiPin shipin = new A1_1_ShouYeShiPin();
		shipin.setVideo_id(video_id);
		shipin.setIs_free(is_free);
		shipin.setVideo_title(title);
		shipin.setVideo_img(img);
		return shipin;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the DataParser requests that initKeCheng starts with this activity as their
		// context.
		DataParser.cancel(this);
	}
}
