/*
 * Robolectric tests for A4_WenXiuLianMengActivity, built through an ActivityController so a test
 * can replay the lifecycle. Each test checks one page's rows, the screen a row opens and the
 * extras the search box sends. Shared helpers come from MallProductTest, MallTabTest and
 * AlliancePayTest.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.click;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.item;
import static com.ixvafen.zhongshuojiaoyu.MallTabTest.started;
import static com.ixvafen.zhongshuojiaoyu.MallTabTest.waitNames;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 培训联盟：课程类别页与课程页，点一行打开合作店或技师，搜索框打开视频搜索 */
public class AllianceLianMengTest extends AppTestBase {

	/**
	 * Course rows show their names in this title view, not in the category rows' name view.
	 */
	private static final int TITLE = R.id.a4_fragment_item_wenxiushi_item_txttitle;

	private ActivityController<A4_WenXiuLianMengActivity> controller;
	private A4_WenXiuLianMengActivity lianmeng;

	/** 像首页那样打开：tag "培训联盟"，首页选定的城市在偏好设置里 */
	@Before
	public void open() {
		// Written before the activity is built, so the city is already in the preferences when
		// setup runs; the category page's search later carries it as city_id "1".
		BaseActivity.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("city_id", "1").commit();
		controller = Robolectric.buildActivity(A4_WenXiuLianMengActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), A4_WenXiuLianMengActivity.class).putExtra("tag", "培训联盟")).setup();
		lianmeng = controller.get();
	}

	/** 第 position 页（0 课程类别，1 课程）的列表 */
	private ListView page(int position) {
		// Relies on the fragment manager listing the pages in tab order, so index 0 is categories
		// and 1 is courses.
		Fragment fragment = lianmeng.getSupportFragmentManager().getFragments().get(position);
		return fragment.getView().findViewById(R.id.a4_fragment_item_listview);
	}

	@Test
	public void categoriesOpenTheirStoreAndSearchVideosInTheCity() {
		assertEquals("培训联盟", text(lianmeng, R.id.title_text));
		ListView categories = page(0);
		waitNames(categories, R.id.a4_fragment_item_listview_item_txtname, "法考", "职业技能", "会计");
		// 每个类别都有它的合作店（会计曾打开空白页）
		A4_1_HeZuoDianDetailActivity store = AlliancePayTest.open(lianmeng, categories, 2, A4_1_HeZuoDianDetailActivity.class);
		assertEquals("7", store.getIntent().getStringExtra("store_id"));
		ListView products = store.findViewById(R.id.a4_1_activity_hezuodiandetail_listview);
		waitFor(() -> products.getAdapter().getCount() == 2 && text(store, R.id.a4_1_activity_hezuodiandetail_txtname).equals("会计学堂东城分部"));
		click(categories.getParent(), R.id.a4_fragment_item_sousuo);
		// The expected text joins the started class's short name with the type and city_id extras,
		// in that order.
		assertEquals(".A1_1_SouSuoActivity shipin 1", started(lianmeng, "type", "city_id"));
	}

	@Test
	public void coursesListEveryVideoWithItsFreeOrPaidLabelAndOpenTheTechnician() {
		ListView courses = page(1);
		waitNames(courses, TITLE, "民法总则精讲", "合同法案例", "刑法分则", "美发基础", "家常菜入门");
		// "0" 是免费（视频详情与其他视频格子都这样读）
		assertEquals("免费", text(item(courses, 0), R.id.a4_fragment_item_wenxiushi_item_txtinfo));
		assertEquals("付费", text(item(courses, 1), R.id.a4_fragment_item_wenxiushi_item_txtinfo));
		// 每门课程都有它的技师（美发基础曾打开空白页）
		A4_1_WenXiuShiDetailActivity jishi = AlliancePayTest.open(lianmeng, courses, 3, A4_1_WenXiuShiDetailActivity.class);
		assertEquals("4", jishi.getIntent().getStringExtra("technician_id"));
		waitFor(() -> text(jishi, R.id.a4_1_activity_wenxiushidetail_txtname).equals("赵丽"));
		click(courses.getParent(), R.id.a4_fragment_item_sousuo);
		// The course page's search sends no city_id, so the same extras read "shipin null".
		assertEquals(".A1_1_SouSuoActivity shipin null", started(lianmeng, "type", "city_id"));
	}

	@Test
	public void comingBackLoadsEachPageAfreshOnce() {
		// Waiting for all five courses first makes sure the first load is complete before the
		// activity is stopped.
		waitFor(() -> page(1).getAdapter().getCount() == 5);
		// Replays leaving the screen and coming back; both lists must then show exactly the rows
		// of a first load, with no duplicates and no empty page.
		controller.pause().stop().restart().start().resume();
		waitNames(page(0), R.id.a4_fragment_item_listview_item_txtname, "法考", "职业技能", "会计");
		waitNames(page(1), TITLE, "民法总则精讲", "合同法案例", "刑法分则", "美发基础", "家常菜入门");
	}
}
