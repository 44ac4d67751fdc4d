/*
 * Tests the home tab of MainActivity as first shown on launch: slides, recommended products of the
 * city, hot videos and the shortcut bar. open builds the activity and waits until both grids show
 * the expected names, so later taps act on loaded data. Clicking, toast reading and started-screen
 * formatting come from the mall tests' helpers. The tests go through which shortcuts need a login,
 * which member types may enter the business alliance, the credits page and picking a city.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.click;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.toast;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.values;
import static com.ixvafen.zhongshuojiaoyu.MallTabTest.NAME;
import static com.ixvafen.zhongshuojiaoyu.MallTabTest.started;
import static com.ixvafen.zhongshuojiaoyu.MallTabTest.waitNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.duiba.credits.CreditActivity;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** 首页标签（0）：轮播图、城市的推荐商品、热门视频、导航栏各入口、兑吧积分与选城市 */
public class HomeTabTest extends AppTestBase {

	private static final int VIDEO_NAME = R.id.e10_activity_shoucangshipin_gridview_shipin_name;

	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private AdapterView<?> products, videos;

	@Before
	public void noCityChosen() {
		// These static fields persist across tests. Resetting them lets the tab fall back to 临沂,
		// as the first test checks.
		DataConstants.C1_CITY = DataConstants.C1_CITY_ID = "null";
	}

	/** 像启动时那样打开主界面（默认标签 0），等推荐商品与视频显示 */
	private void open(String... productNames) {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		products = main.findViewById(R.id.shouye_gridview_shangpin);
		videos = main.findViewById(R.id.shouye_gridview_shipin);
		waitNames(products, NAME, productNames);
		waitNames(videos, VIDEO_NAME, "民法总则精讲", "合同法案例", "美发基础");
	}

	/** 点 id 后启动的页面（不带 extra） */
	private String opens(int id) {
		click(main, id);
		return started(main).trim();
	}

	@Test
	public void slidesRecommendationsOfTheCityAndWhatOpensWithoutLogin() {
		// 临沂（183）与全国的、上架的推荐商品
		open("植物纹绣色料", "补水面膜", "眉笔套装");
		assertEquals("临沂", text(main, R.id.tv_cityname));
		// 没有图片的一张轮播图用默认图
		waitFor(() -> ReflectionHelpers.<List<?>>getField(fragment(), "mImageUrl").size() == 3);
		assertEquals(Arrays.asList("http://www.app.example/uploads/slide/slide1.png", "http://www.app.example/uploads/slide/slide2.png",
				"http://www.app.example//themes/default/images/wo_defaulthead.png"), ReflectionHelpers.getField(fragment(), "mImageUrl"));
		products.performItemClick(null, 1, 1);
		// Product grid position 1 opens production_id 3.
		assertEquals(".C1_1_ShangPinDetailActivity 3", started(main, "production_id"));
		assertEquals(".A1_1_SouSuoActivity shangcheng", started(clicked(R.id.et_sousuo), "type"));
		// 看视频、说说、课程报名、商盟与积分都要先登录
		videos.performItemClick(null, 0, 0);
		// Without login the video tap starts login, and the loop checks the same for the four
		// other shortcuts.
		assertEquals(".E3_LoginActivity", started(main).trim());
		for (int id : new int[] { R.id.ll_shuoshuo, R.id.ll_kechengbaoming, R.id.ll_shangmeng, R.id.iv_erwei }) {
			assertEquals(".E3_LoginActivity", opens(id));
		}
	}

	private Object fragment() {
		return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
	}

	private MainActivity clicked(int id) {
		click(main, id);
		return main;
	}

	@Test
	public void everyShortcutOpensItsScreenAndAnAgentEntersTheBusinessAlliance() {
		loginAs("2");
		open("植物纹绣色料", "补水面膜", "眉笔套装");
		videos.performItemClick(null, 1, 1);
		// As member 2, video position 1 opens video_id 2 with state 1.
		assertEquals(".A2_1_1_ShiPinDetailActivity 2 1", started(main, "video_id", "state"));
		assertEquals(".A4_WenXiuLianMengActivity 培训联盟", started(clicked(R.id.ll_wenxiulianmeng), "tag"));
		assertEquals(".A5_MingShiMingDianActivity", opens(R.id.ll_mingshihui));
		assertEquals(".A6_ZahoPinActivity", opens(R.id.ll_zhaopin));
		assertEquals(".A2_1_ShiPinTuWenActivity 1 视频 法考", started(clicked(R.id.ll_meiyepindao), "type", "arg", "name"));
		assertEquals(".A8_ShuoShuoActivity", opens(R.id.ll_shuoshuo));
		assertEquals(".A10_0_FenLeiActivity", opens(R.id.ll_kaitonghuiyuan));
		assertEquals(".A11_KeChengBaoMingActivity", opens(R.id.ll_kechengbaoming));
		// 会员类型 3（代理商）在会员详情到后进商盟
		waitFor(() -> ReflectionHelpers.getField(fragment(), "xiangqing") != null);
		assertEquals(".A9_ShangMengActivity", opens(R.id.ll_shangmeng));
		// 商学院、商城与查看所有换到主界面的那个标签
		int[][] tabs = { { R.id.ll_shangxueyuan, 1 }, { R.id.ll_shangcheng, 2 }, { R.id.shouye_ll_chakansuoyou, 2 } };
		for (int[] tab : tabs) {
			click(main, tab[0]);
			Intent next = shadowOf(main).getNextStartedActivity();
			// Each of these restarts MainActivity with the tab's position extra (1 for school, 2
			// for mall) and finishes the current one.
			assertEquals(MainActivity.class.getName() + " " + tab[1], next.getComponent().getClassName() + " " + next.getIntExtra("position", 0));
		}
		assertTrue(main.isFinishing());
	}

	@Test
	public void creditsOpenTheMembersDuibaLoginAndOnlyAgentsEnterTheBusinessAlliance() {
		loginAs("1");
		open("植物纹绣色料", "补水面膜", "眉笔套装");
		click(main, R.id.iv_erwei);
		Intent[] credit = new Intent[1];
		// The credits screen starts only after a reply, so the test polls for it. The one-element
		// array lets the lambda store the intent.
		waitFor(() -> (credit[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(CreditActivity.class.getName() + " #99cdff https://www.app-server.example/index.php?r=api/Duiba/autoLogin&uid=1",
				credit[0].getComponent().getClassName() + " " + values(credit[0], "navColor", "url"));
		CreditActivity page = Robolectric.buildActivity(CreditActivity.class, credit[0]).setup().get();
		// The WebView is the second child of the content root's first child, and it must have
		// loaded exactly the url extra.
		WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		assertEquals(values(credit[0], "url"), shadowOf(web).getLastLoadedUrl());

		// 会员类型 1 进不了商盟
		waitFor(() -> ReflectionHelpers.getField(fragment(), "xiangqing") != null);
		click(main, R.id.ll_shangmeng);
		assertEquals("只有代理商才有权限进入", toast());
		// 兑吧不认识的会员：显示服务端的话
		BaseActivity.getSharedPreferences(main).edit().putString("member_username", "13899999999").commit();
		click(main, R.id.iv_erwei);
		waitFor(() -> "用户不存在".equals(toast()));
	}

	@Test
	public void theCityPickedInTheCityListIsTheHomeCity() {
		open("植物纹绣色料", "补水面膜", "眉笔套装");
		click(main, R.id.tv_cityname);
		Intent city = shadowOf(main).getNextStartedActivity();
		assertEquals(".MapActivity 临沂 1", city.getComponent().getShortClassName() + " " + values(city, "cityname", "tag"));
		// pickCity delivers the chosen city, and pause then resume makes the home tab reload for
		// it.
		MallTabTest.pickCity(city, "济南");
		controller.pause().resume();
		// 济南（170）与全国的推荐商品
		waitNames(products, NAME, "植物纹绣色料", "修护精华");
		assertEquals("济南", text(main, R.id.tv_cityname));
	}
}
