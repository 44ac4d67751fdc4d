/*
 * Drives the search screen for its three types, chosen by the type extra: shangcheng for products,
 * shipin for videos and tuwen for articles, each with its own result grid. search() builds a
 * screen and submits a keyword, and the MallTabTest helpers wait for the grid's names and check
 * which detail screen an item tap starts.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.click;
import static com.ixvafen.zhongshuojiaoyu.MallTabTest.NAME;
import static com.ixvafen.zhongshuojiaoyu.MallTabTest.started;
import static com.ixvafen.zhongshuojiaoyu.MallTabTest.waitNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 搜索：按关键字找商品、视频或图文，点一项打开它的详情 */
public class SearchTest extends AppTestBase {

	/**
	 * setup() runs the screen through create to resume, so the views looked up by id exist before
	 * the keyword is typed.
	 */
	private static A1_1_SouSuoActivity search(String type, String keyword) {
		A1_1_SouSuoActivity search = Robolectric.buildActivity(A1_1_SouSuoActivity.class, new Intent().putExtra("type", type)).setup().get();
		type(search, keyword);
		return search;
	}

	/**
	 * Also used alone to search again on a screen that is already shown, so the hint and grid it
	 * changes are the ones from the earlier search.
	 */
	private static void type(A1_1_SouSuoActivity search, String keyword) {
		((EditText) search.findViewById(R.id.et_sousuo)).setText(keyword);
		click(search, R.id.tv_search);
	}

	@Test
	public void productsVideosAndArticlesByKeyword() {
		// 名称含“纹绣”的三件里，厂家的与下架的不在商城里
		A1_1_SouSuoActivity products = search("shangcheng", "纹绣");
		// 标题栏：返回在左，“搜索”在右，输入框在两者之间（bringToFront 不改变它的位置）
		View back = products.findViewById(R.id.iv_b1_back), box = products.findViewById(R.id.et_sousuo), button = products.findViewById(R.id.tv_search);
		assertTrue(back.getRight() <= box.getLeft() && box.getLeft() < box.getRight() && box.getRight() <= button.getLeft());
		AdapterView<?> grid = products.findViewById(R.id.a1_1_activity_sousuo_gridview);
		waitNames(grid, NAME, "植物纹绣色料");
		// Position 0 is the single match, 植物纹绣色料, so its detail screen is expected with
		// production_id 1.
		grid.performItemClick(null, 0, 0);
		assertEquals(".C1_1_ShangPinDetailActivity 1", started(products, "production_id"));

		A1_1_SouSuoActivity videos = search("shipin", "法");
		AdapterView<?> videoGrid = videos.findViewById(R.id.a1_1_activity_sousuo_shipingridview);
		waitNames(videoGrid, R.id.e10_activity_shoucangshipin_gridview_shipin_name, "民法总则精讲", "合同法案例", "刑法分则");
		// Position 1 is the second listed video, 合同法案例, so video_id 2 and state 1 are expected.
		videoGrid.performItemClick(null, 1, 1);
		assertEquals(".A2_1_1_ShiPinDetailActivity 2 1", started(videos, "video_id", "state"));

		A1_1_SouSuoActivity articles = search("tuwen", "刀工");
		AdapterView<?> articleGrid = articles.findViewById(R.id.a1_1_activity_sousuo_tuwengridview);
		waitNames(articleGrid, R.id.e11_activity_shoucangtuwen_gridview_item_txtintro, "刀工练习方法");
		articleGrid.performItemClick(null, 0, 0);
		assertEquals(".A2_1_1_TuWenDetailActivity 4", started(articles, "article_id"));
	}

	@Test
	public void nothingFoundShowsTheHintUntilANewSearchFindsSome() {
		A1_1_SouSuoActivity search = search("shangcheng", "化学");
		View hint = search.findViewById(R.id.a1_1_activity_sousuo_txttishi);
		AdapterView<?> grid = search.findViewById(R.id.a1_1_activity_sousuo_gridview);
		// Waited for rather than checked at once, since the result arrives after the tap; only
		// then is the grid expected GONE.
		waitFor(() -> hint.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, grid.getVisibility());
		// A second search on the same screen must bring the grid back and hide the hint, so an
		// empty result leaves nothing behind.
		type(search, "面膜");
		waitNames(grid, NAME, "补水面膜");
		assertEquals(View.GONE, hint.getVisibility());
	}

	@Test
	public void aRecreatedScreenSearchesItsKeywordAgain() {
		ActivityController<A1_1_SouSuoActivity> controller = Robolectric.buildActivity(A1_1_SouSuoActivity.class,
				new Intent().putExtra("type", "tuwen")).setup();
		((EditText) controller.get().findViewById(R.id.et_sousuo)).setText("法");
		controller.recreate();
		AdapterView<?> grid = controller.get().findViewById(R.id.a1_1_activity_sousuo_tuwengridview);
		waitNames(grid, R.id.e11_activity_shoucangtuwen_gridview_item_txtintro, "民法典学习要点", "刑法修正案解读", "刀工练习方法");
	}
}
