/*
 * Checks the mall tab of the main screen and the alliance screen, which list products from the
 * fake server and filter them by the city and category kept in static DataConstants fields.
 * Choices are made on other screens built from the captured intents. The main screen is then
 * paused and resumed so it reloads with those choices; the navigation grid instead opens a dialog
 * of sub-categories. waitNames polls until the product grid shows exactly the expected names in
 * order.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.click;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.item;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.model.SortModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** 商城标签（2）与商盟页：轮播图、分类导航与二级分类、按城市与分类列出的商品，以及它们打开的页面 */
public class MallTabTest extends AppTestBase {

	/**
	 * Id of the name text inside a product cell.
	 */
	static final int NAME = R.id.c1_fragment_item_gridview_item_txtintro;

	@Before
	public void noCityOrCategoryChosen() {
		// The static fields outlive each test, so they are reset to the string "null" and no city
		// or category chosen earlier carries over.
		DataConstants.C1_CITY = DataConstants.C1_CITY_ID = DataConstants.A2_1_1_XUANZEJIBIE = "null";
	}

	/** 等格子里各项显示的名称正是 names */
	static void waitNames(AdapterView<?> grid, int id, String... names) {
		waitFor(() -> {
			List<String> shown = new ArrayList<String>();
			// A null adapter yields an empty list, so the wait keeps polling until the grid is
			// bound.
			for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
				shown.add(text(item(grid, i), id));
			}
			return shown.equals(Arrays.asList(names));
		});
	}

	/** 下一个启动的页面与它的几个 extra：“类名 值 值” */
	static String started(Activity from, String... extras) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// getShortClassName gives a leading dot for classes in the app's package, which yields
		// results like ".C1_1_ShangPinDetailActivity 3".
		return intent.getComponent().getShortClassName() + " " + values(intent, extras);
	}

	/** 点导航里第 category 个一级分类，再点弹出的二级分类里第 sub 个 */
	private static void pickSub(Activity screen, int category, int sub) {
		AdapterView<?> nav = screen.findViewById(R.id.c1_fragment_shangcheng_gridview);
		// The navigation grid is ready once its three first-level categories are loaded.
		waitFor(() -> nav.getAdapter().getCount() == 3);
		nav.performItemClick(null, category, category);
		// The sub-category dialog appears only after a load, so the wait needs both a dialog and
		// its list.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview_listview) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView subs = dialog.findViewById(R.id.dialog_listview_listview);
		subs.performItemClick(null, sub, sub);
		// Picking a sub-category must close the dialog.
		assertTrue(!dialog.isShowing());
	}

	/** 在 city 打开的选城市页里点名为 name 的城市 */
	static void pickCity(Intent city, String name) {
		MapActivity map = Robolectric.buildActivity(MapActivity.class, city).setup().get();
		ListView cities = map.findViewById(R.id.country_lvcountry);
		waitFor(() -> cities.getAdapter() != null);
		// Every city with a matching name is clicked; the loop does not stop after the first
		// match.
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			if (((SortModel) cities.getAdapter().getItem(i)).getArea_name().equals(name)) {
				cities.performItemClick(null, i, i);
			}
		}
	}

	private static int slides(Activity screen) {
		// The ViewPager is the first child of the banner container. Before it has an adapter,
		// there are no slides.
		ViewPager pager = (ViewPager) ((ViewGroup) screen.findViewById(R.id.ad_view)).getChildAt(0);
		return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	@Test
	public void mallTabByCityCategoryAndSubCategory() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 2)).setup();
		MainActivity main = controller.get();
		AdapterView<?> products = main.findViewById(R.id.c1_fragment_item_dailishang_gridview);
		// 临沂（183）与全国的、非厂家的、上架的商品
		waitNames(products, NAME, "植物纹绣色料", "补水面膜");
		assertEquals("临沂", text(main, R.id.c1_fragment_item_dailishang_txtdiqu));
		// 没有图片的一张轮播图用默认图
		waitFor(() -> slides(main) == 2);
		// The banner holds two image addresses, the second being the default image for the slide
		// that has none. The fragment's mImageUrl field is read by reflection.
		assertEquals(Arrays.asList("http://www.shop.example/uploads/slide/slide3.png", "http://www.shop.example//themes/default/images/wo_defaulthead.png"),
				ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentById(R.id.main_content), "mImageUrl"));
		// Tapping the second product opens the detail for product 3, and search opens in mall
		// mode.
		products.performItemClick(null, 1, 1);
		assertEquals(".C1_1_ShangPinDetailActivity 3", started(main, "production_id"));
		click(main, R.id.c1_fragment_item_dailishang_llsousuo);
		assertEquals(".A1_1_SouSuoActivity shangcheng", started(main, "type"));

		// 选级别：面膜
		click(main, R.id.c1_fragment_item_dailishang_txtfenlei);
		Intent level = shadowOf(main).getNextStartedActivity();
		// The picker is built from the captured intent, and choosing row 1, cell 0 stores the
		// face-mask category. The pause and resume make the tab reload with it.
		MallCategoryTest.pick(Robolectric.buildActivity(C2_XuanZeJiBieActivity.class, level).setup().get(), 1, 0);
		controller.pause().resume();
		waitNames(products, NAME, "补水面膜");

		// 选城市：济南（170），分类回到全部
		click(main, R.id.c1_fragment_item_dailishang_txtdiqu);
		Intent city = shadowOf(main).getNextStartedActivity();
		// The city picker receives the current city name and tag 1.
		assertEquals("临沂 1", values(city, "cityname", "tag"));
		pickCity(city, "济南");
		controller.pause().resume();
		// Choosing another city resets the category to all, so all of that city's products appear
		// again.
		waitNames(products, NAME, "植物纹绣色料", "修护精华");
		assertEquals("济南", text(main, R.id.c1_fragment_item_dailishang_txtdiqu));

		// 导航：护肤品里的精华（二级分类，不论城市）
		pickSub(main, 1, 1);
		// pickSub waits for the dialog and checks that it closed. The grid then reloads without
		// any pause or resume.
		waitNames(products, NAME, "修护精华");
	}

	@Test
	public void allianceShowsMakerProductsAndSubCategoryProducts() {
		// 首页只让会员类型 3 进来，不带 extra
		loginAs("2");
		// Member 2 is logged in and the screen is built with no extras.
		A9_ShangMengActivity alliance = Robolectric.buildActivity(A9_ShangMengActivity.class).setup().get();
		assertEquals("高级代理商俱乐部", text(alliance, R.id.title_text));
		AdapterView<?> products = alliance.findViewById(R.id.c1_fragment_item_changjia_gridview);
		// Only maker products are listed, and tapping the second opens product 6.
		waitNames(products, NAME, "无线纹绣机", "眉笔套装");
		waitFor(() -> slides(alliance) == 2);
		products.performItemClick(null, 1, 1);
		assertEquals(".C1_1_ShangPinDetailActivity 6", started(alliance, "production_id"));
		click(alliance, R.id.c1_fragment_item_changjia_llsousuo);
		assertEquals(".A1_1_SouSuoActivity shangcheng", started(alliance, "type"));
		click(alliance, R.id.c1_fragment_item_changjia_txtfenlei);
		assertEquals(C2_XuanZeJiBieActivity.class.getName(), shadowOf(alliance).getNextStartedActivity().getComponent().getClassName());

		// The sub-category choice filters the grid directly, and the left title button finishes
		// the screen.
		pickSub(alliance, 1, 0);
		waitNames(products, NAME, "补水面膜");
		click(alliance, R.id.left_btn);
		assertTrue(alliance.isFinishing());
	}
}
