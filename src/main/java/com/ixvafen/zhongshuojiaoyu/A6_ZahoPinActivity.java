/*
 * Hosts a two-tab pager whose pages are A6_ZhaoPinItemFragment instances, each given its tab title
 * and the current area_id. The header shows the city name: tapping the center opens MapActivity,
 * and onResume takes the city name and id from DataConstants once one has been set. The search
 * icon opens A1_1_SouSuoActivity1 with area_id and the title of the selected tab. A loading dialog
 * is shown for about one second at start-up.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.viewpagerindicator.TabPageIndicator;
import com.ixvafen.zhongshuojiaoyu.custome.TitanicTextView;
import com.ixvafen.zhongshuojiaoyu.fragments.A6_ZhaoPinItemFragment;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;

/**
 * 找招聘主界面
 */
public class A6_ZahoPinActivity extends BaseActivity {

	private Context mContext = this;
	private static final String[] TITLE = new String[] { "应聘", "招聘" };
	// 声明控件
	private ImageView img_sousuo;
	private TitanicTextView txt_name;
	/**
	 * Defaults used until onResume finds a city in DataConstants. area_id goes into each
	 * fragment's arguments and into the search intent.
	 */
	private String area_id = "183";
	private String cityname = "临沂";
	/**
	 * Tracks the selected tab. It starts at the first title and changes only in onPageSelected.
	 */
	String title = TITLE[0];
	private LinearLayout ll_center;
	private ProgressDialog progressDialog; // 加载框
	private LinearLayout ll_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局文件
		setContentView(R.layout.a6_activity_zahopin);

		// The dialog is closed after a fixed one-second sleep on a background thread, whether or
		// not loading has finished.
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			}
		}.start();

		// 初始化头部
		initTitleData();
		initViewPager();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The text "null" in C1_CITY3 means no city has been chosen. Any other value replaces the
		// defaults. txt_name is already bound because onCreate runs before onResume.
		if (!DataConstants.C1_CITY3.equals("null")) {
			cityname = DataConstants.C1_CITY3;
			txt_name.setText(DataConstants.C1_CITY3);
			area_id = DataConstants.C1_CITY_ID3;
		}
	}

	// 初始化头部
	public void initTitleData() {

		txt_name = (TitanicTextView) findViewById(R.id.title);

		ll_left = (LinearLayout) findViewById(R.id.left_btn);
		ll_center = (LinearLayout) findViewById(R.id.center_layout);
		img_sousuo = (ImageView) findViewById(R.id.a6_activity_zhaopin_sousuo);

		// The three views go to setListener, and onClick handles their ids.
		setListener(ll_left, ll_center, img_sousuo);
	}

	public void initViewPager() {
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.a6_fragment_zhaopin_pager);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.a6_fragment_zhaopin_indicator);
		indicator.setViewPager(pager);
		// The listener is set on the indicator, which relays the pager's page changes. Only
		// onPageSelected is used, to keep title in step with the visible tab.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				title = TITLE[position];
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.center_layout:
			// The tag "3" and the current city name go to MapActivity.
			Intent it = new Intent();
			it.putExtra("tag", "3");
			it.putExtra("cityname", cityname);
			it.setClass(mContext, MapActivity.class);
			startActivity(it);
			break;
		case R.id.a6_activity_zhaopin_sousuo:
			Intent itss = new Intent();
			itss.putExtra("area_id", area_id);
			itss.putExtra("type", title);
			itss.setClass(mContext, A1_1_SouSuoActivity1.class);
			startActivity(itss);
			break;

		default:
			break;
		}

	}

	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// area_id is read when the fragment is created. FragmentPagerAdapter keeps fragments
			// it has already created, so a city picked later in onResume reaches only fragments
			// built after that.
			Fragment fragment = new A6_ZhaoPinItemFragment();
			Bundle args = new Bundle();
			args.putString("arg", TITLE[position]);
			args.putString("area_id", area_id);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index within the two titles. For example, position 3 gives
			// index 1.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}
	}

}
