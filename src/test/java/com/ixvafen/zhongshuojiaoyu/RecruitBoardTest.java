/*
 * Tests of A6_ZahoPinActivity, whose ViewPager holds two fragments tagged by the "arg" argument,
 * "应聘" and "招聘". Each tab loads its own list filtered by category, salary and city, opens a detail
 * screen on a tap, and has a publish button gated by login and member. tab() finds a fragment by
 * that argument and rows() waits for its list, because each resume fills a new adapter. pick and
 * text come from RecruitPublishTest.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.RecruitPublishTest.pick;
import static com.ixvafen.zhongshuojiaoyu.RecruitPublishTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_YingPin;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 招聘板：应聘、招聘两页，按分类、薪资、城市筛选，打开详情，发布，搜索 */
public class RecruitBoardTest extends AppTestBase {

	private ActivityController<A6_ZahoPinActivity> controller;
	private A6_ZahoPinActivity board;

	@Before
	public void openBoardAsTheHomeTabDoes() {
		// The city statics are set to the string "null" before the activity is built, so each test
		// starts from the same values whatever earlier tests chose.
		DataConstants.C1_CITY3 = DataConstants.C1_CITY_ID3 = "null";
		controller = Robolectric.buildActivity(A6_ZahoPinActivity.class, new Intent()).setup();
		board = controller.get();
	}

	/** The page of the tab "应聘" or "招聘". */
	private View tab(String title) {
		for (Fragment page : board.getSupportFragmentManager().getFragments()) {
			if (title.equals(page.getArguments().getString("arg"))) {
				return page.getView();
			}
		}
		// No fragment carries that title, so the test fails and names the title.
		throw new AssertionError(title);
	}

	/** The tab's list once it holds count rows (each resume reloads it into a new adapter). */
	private ListView rows(String title, int count) {
		waitFor(() -> {
			ListView list = (ListView) tab(title).findViewById(R.id.a6_fragment_zhaopin_item_listview);
			return list.getAdapter() != null && list.getAdapter().getCount() == count;
		});
		// The list is looked up again after the wait, since the lambda's local cannot be returned.
		return (ListView) tab(title).findViewById(R.id.a6_fragment_zhaopin_item_listview);
	}

	private Intent tapRow(ListView list, int position) {
		// The row's position is passed as the id too; the detail screen comes from the intent the
		// click started.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(board).getNextStartedActivity();
	}

	@Test
	public void tabsFilterByCategoryAndSalaryAndOpenTheTappedRow() throws Exception {
		// Both tabs start with 3 rows.
		rows("应聘", 3);
		rows("招聘", 3);
		tab("招聘").findViewById(R.id.a6_fragment_zhaopin_item_txtquanbufenlei).performClick();
		pick(board, R.id.a6_6_activity_quanbufenlei_listview, 3); // 培训讲师
		tab("应聘").findViewById(R.id.a6_fragment_zhaopin_item_txtxinziqujian).performClick();
		// The category filter is set on the 招聘 tab and the salary filter on the 应聘 tab, so each
		// tab keeps its own filters.
		pick(board, R.id.a6_5_activity_xinziqujian_listview, 2); // 3000-5000元
		// The filters take effect on resume, and each tab then holds one row.
		controller.pause().resume();

		Intent post = tapRow(rows("招聘", 1), 0);
		assertEquals(A6_2_ZhaoPinDetailActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("2", post.getStringExtra("recruit_id"));
		Intent cv = tapRow(rows("应聘", 1), 0);
		assertEquals(A6_1_YingPinDetailActivity.class.getName(), cv.getComponent().getClassName());
		assertEquals("1", cv.getStringExtra("vitae_id"));
	}

	@Test
	public void chosenCityReloadsBothTabsAndSearchGetsTheShownTabAndCity() {
		board.findViewById(R.id.a6_activity_zhaopin_sousuo).performClick();
		Intent search = shadowOf(board).getNextStartedActivity();
		assertEquals(A1_1_SouSuoActivity1.class.getName(), search.getComponent().getClassName());
		assertEquals("应聘", search.getStringExtra("type"));
		// With the first page shown and no city chosen, search gets the 应聘 type and area id 183.
		assertEquals("183", search.getStringExtra("area_id"));

		board.findViewById(R.id.center_layout).performClick();
		Intent cities = shadowOf(board).getNextStartedActivity();
		// The city list is started with tag "3" and the current city name.
		assertEquals("3", cities.getStringExtra("tag"));
		assertEquals("临沂", cities.getStringExtra("cityname"));
		MapActivity map = Robolectric.buildActivity(MapActivity.class, cities).setup().get();
		ListView list = (ListView) map.findViewById(R.id.country_lvcountry);
		waitFor(() -> list.getAdapter() != null);
		// MapActivity's result is never passed back with receiveResult, yet the board shows the
		// new city after resume, so the choice reaches the board without an activity result.
		list.performItemClick(list.getAdapter().getView(6, null, list), 6, 6); // 济南
		controller.pause().resume();
		assertEquals("济南", text(board, R.id.title));
		assertEquals("赵敏", ((A6_Item_YingPin) rows("应聘", 1).getAdapter().getItem(0)).getName());
		rows("招聘", 1);

		((ViewPager) board.findViewById(R.id.a6_fragment_zhaopin_pager)).setCurrentItem(1);
		board.findViewById(R.id.a6_activity_zhaopin_sousuo).performClick();
		search = shadowOf(board).getNextStartedActivity();
		assertEquals("招聘", search.getStringExtra("type"));
		assertEquals("170", search.getStringExtra("area_id"));
	}

	@Test
	public void publishAsksForLoginThenOpensTheFormOfTheTabIfTheMemberMay() {
		rows("招聘", 3);
		View cvButton = tab("应聘").findViewById(R.id.a6_fragment_zhaopin_item_imgfabu);
		View postButton = tab("招聘").findViewById(R.id.a6_fragment_zhaopin_item_imgfabu);
		assertEquals(View.VISIBLE, postButton.getVisibility());
		postButton.performClick();
		// With no one logged in, the button opens E3_LoginActivity instead of a form.
		assertEquals(E3_LoginActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());

		loginAs("1");
		// Member 1 may publish a CV but not a job post: the job post button only shows a toast and
		// starts nothing.
		cvButton.performClick();
		assertEquals(A6_3_FaBuYingPinActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		postButton.performClick();
		assertEquals("您暂无此权限，请开通金卡会员", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(board).getNextStartedActivity());

		// loginAs switches members without rebuilding the board, so the buttons check the member
		// at click time; member 2 gets the job post form.
		loginAs("2");
		postButton.performClick();
		assertEquals(A6_4_FaBuZhaoPinActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
	}
}
