/*
 * Hosts two tabs, course categories and courses, each an A4_ItemFragment given its tab label and
 * the saved city. The title text comes from the starting intent's "tag" extra, and the back button
 * closes the screen.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.ixvafen.zhongshuojiaoyu.fragments.A4_ItemFragment;

/**
 * 培训联盟主界面：课程类别与课程两页，标题是启动者给的 "tag"（首页给 "培训联盟"）
 */
public class A4_WenXiuLianMengActivity extends BaseActivity {

	/**
	 * Array order sets tab order. Each label is also sent to its fragment as "arg".
	 */
	private static final String[] TITLE = new String[] { "课程类别", "课程" };
	private ImageView img_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局文件
		setContentView(R.layout.a4_activity_wenxiulianmeng);

		// 初始化头部
		initTitleData();
		initViewPager();
	}

	// 初始化头部
	public void initTitleData() {
		img_left = (ImageView) findViewById(R.id.left_btn);
		img_left.setImageResource(R.drawable.title_blue_back);
		img_left.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("tag"));

		// Routes the back image to onClick, which finishes on left_btn.
		setListener(img_left);
	}

	public void initViewPager() {
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.a4_activity_wenxiulianmeng_pager);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.a4_activity_wenxiulianmeng_indicator);
		// The indicator draws its tabs from the adapter's getPageTitle.
		indicator.setViewPager(pager);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}

	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// 每页：它的标签，与首页选定的城市（搜索时带上）
			Fragment fragment = new A4_ItemFragment();
			Bundle args = new Bundle();
			args.putString("arg", TITLE[position]);
			// city_id is read from shared preferences when a page is created, so a page built
			// later gets whatever city is saved at that moment.
			args.putString("city_id", getSharedPreferenceValue("city_id"));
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
	}

}
