/*
 * Tests the Me tab, MainActivity opened at position 4 by tab(), before and after login. The static
 * helpers tab, loggedInTab, shown, opens and logOut are also used by MeSettingsTest. Login happens
 * either through the login screen, with its result passed back by receiveResult, or with loginAs
 * before the tab is built. loggedInTab waits for the member's name, so later checks see loaded
 * data. Log-out goes through the confirm dialog and is checked on screen, in the stored member_id
 * and in the push alias.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import cn.jpush.android.api.JPushInterface;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 「我的」标签（MainActivity 位置 4）：未登录与登录后的样子、会员信息、代理商申请的状态、各入口、退出登录 */
public class MeTabTest extends MeTestBase {

	/**
	 * Returns the controller, not the activity, so callers can pause and resume the tab.
	 */
	static ActivityController<MainActivity> tab() {
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 4)).setup();
	}

	/** 打开标签，等会员信息显示出来 */
	static MainActivity loggedInTab(String memberId, String name) {
		loginAs(memberId);
		MainActivity main = tab().get();
		// The name shows only after the member's data has loaded.
		waitFor(() -> text(main, R.id.e1_fragment_user_name).equals(name));
		return main;
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** 点 id，返回打开的界面的类名 */
	static String opens(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Throws a NullPointerException if the click started nothing, so a dead entry fails the
		// test.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loginFromTheTabShowsTheMember() {
		ActivityController<MainActivity> controller = tab();
		MainActivity main = controller.get();
		// With no stored member the tab shows the welcome text and the unlogin panel.
		assertEquals("欢迎进入个人中心", text(main, R.id.e1_fragment_user_name));
		assertTrue(shown(main, R.id.e1_fragment_user_unlogin));
		assertFalse(shown(main, R.id.e1_fragment_user_login));

		main.findViewById(R.id.e1_fragment_user_unlogin).performClick();
		// The login screen is started for a result, so it is taken with
		// getNextStartedActivityForResult.
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(E3_LoginActivity.class.getName(), started.intent.getComponent().getClassName());
		// 请求码 20481（支持库在高位记下发起的页面）
		assertEquals(20481, started.requestCode & 0xffff);
		// The tab is paused while the login screen is up and resumed after the result, as when the
		// login screen covers it.
		controller.pause();
		E3_LoginActivity login = Robolectric.buildActivity(E3_LoginActivity.class, started.intent).setup().get();
		type(login, R.id.e3_activity_login_etusername, "13800000002");
		type(login, R.id.e3_activity_login_etpassword, "654321");
		login.findViewById(R.id.e3_activity_login_txtlogin).performClick();
		waitFor(login::isFinishing);
		// The login screen's result code and intent are handed back to the tab with the Intent it
		// started.
		shadowOf(main).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		controller.resume();

		waitFor(() -> text(main, R.id.e1_fragment_user_name).equals("商盟李老师"));
		assertTrue(shown(main, R.id.e1_fragment_user_login));
		assertFalse(shown(main, R.id.e1_fragment_user_unlogin));
		// 会员类型 3：有代理商标记，选课中心不可点
		assertTrue(shown(main, R.id.e1_fragment_dailishang));
		assertFalse(main.findViewById(R.id.e1_fragment_kaitongjinkahuiyuan).isEnabled());
		ImageView head = main.findViewById(R.id.e1_fragment_user_icon);
		// Glide 把占位图淡出成载入的图（只有这里载入这张头像：别的测试留下的载入会等不到回复）
		waitFor(() -> head.getDrawable() instanceof TransitionDrawable
				&& ((TransitionDrawable) head.getDrawable()).getDrawable(1) instanceof GlideDrawable);
	}

	@Test
	public void type1MemberOpensTheCourseCentre() {
		MainActivity type1 = loggedInTab("1", "学员小王");
		assertTrue(type1.findViewById(R.id.e1_fragment_kaitongjinkahuiyuan).isEnabled());
		assertFalse(shown(type1, R.id.e1_fragment_dailishang));
		// 选课中心打开报班中心的课程类别（原来点了没有反应）
		assertEquals(A10_0_FenLeiActivity.class.getName(), opens(type1, R.id.e1_fragment_kaitongjinkahuiyuan));
	}

	@Test
	public void entriesOpenTheirScreensOnceLoggedIn() {
		MainActivity main = tab().get();
		// The last guarded entry has no matching class in screens, so after login only the first
		// nine are checked for their screens.
		int[] guarded = { R.id.e1_fragment_qianbao, R.id.e1_fragment_cishanjijinhui, R.id.e1_fragment_wo_fenxiaozhongxin,
				R.id.e1_fragment_wodekecheng, R.id.e1_fragment_wenxiulianmengdingdan, R.id.e1_fragment_shangchengdingdan,
				R.id.e1_fragment_shoucangchanpin, R.id.e1_fragment_shoucangshipin, R.id.e1_fragment_shoucangtuwen,
				R.id.e1_fragment_shenqingchengweidailishang };
		for (int id : guarded) {
			assertEquals(E3_LoginActivity.class.getName(), opens(main, id));
		}
		// The notice entry needs no login and opens web page id "1".
		main.findViewById(R.id.e1_fragment_gonggao).performClick();
		Intent notice = shadowOf(main).getNextStartedActivity();
		assertEquals(E2_1_3_WebViewActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals("1", notice.getStringExtra("id"));

		loginAs("1");
		Class<?>[] screens = { E4_QianBaoActivity.class, E5_CiShanJiJinHuiActivity.class, E6_FenXiaoZhongXinActivity.class,
				E_WoDeKeChengActivity.class, E7_WenXiuLianMengDingDanActivity.class, E8_ShangChengDingDanActivity.class,
				E9_ShouCangChanPinActivity.class, E10_ShouCangShiPinActivity.class, E11_ShouCangTuWenActivity.class };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(screens[i].getName(), opens(main, guarded[i]));
		}
		assertEquals(E3_4_BianJiZiLiaoActivity.class.getName(), opens(main, R.id.e1_fragment_bianjiziliao));
		assertEquals(E2_SheZhiActivity.class.getName(), opens(main, R.id.e1_fragment_shezhi));
		// After these clicks the tab is finishing.
		assertTrue(main.isFinishing());
	}

	@Test
	public void agentEntryFollowsTheApplicationStatus() {
		// 会员 3、4 没有昵称，显示用户名
		String[][] cases = { { "3", "13800000003", "您的申请正在审核中，请耐心等待" }, { "4", "13800000004", "您已经成为代理商，无需再次申请" },
				{ "1", "学员小王", null } };
		// Each case gives a member id, the name to wait for, and the expected toast; null means
		// the application screen should open.
		for (String[] c : cases) {
			MainActivity main = loggedInTab(c[0], c[1]);
			View entry = main.findViewById(R.id.e1_fragment_shenqingchengweidailishang);
			// 状态的回复到之前，点了没有反应
			waitFor(() -> {
				// The click is repeated on every poll until it has an effect.
				// peekNextStartedActivity leaves the Intent queued, so the check after the wait
				// can still take it.
				entry.performClick();
				return c[2] == null ? shadowOf(main).peekNextStartedActivity() != null : c[2].equals(ShadowToast.getTextOfLatestToast());
			});
			if (c[2] == null) {
				assertEquals(E12_ShenQingDaiLiShangActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			} else {
				// Members 3 and 4 only see a toast; no screen is started.
				assertNull(shadowOf(main).getNextStartedActivity());
			}
		}
	}

	/** 点退出登录，在确认框里确定 */
	static void logOut(MainActivity main) {
		main.findViewById(R.id.e1_fragment_tuichudenglu).performClick();
		// Confirms in the latest dialog, which is the log-out confirmation.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notic_confirm).performClick();
	}

	@Test
	public void logOutClearsTheMemberAndThePushAlias() throws Exception {
		// JPushInterface's static alias field is set by reflection to "member_1", so the test can
		// see log-out replace it with "alias_0".
		Field alias = JPushInterface.class.getDeclaredField("alias");
		alias.setAccessible(true);
		alias.set(null, "member_1");
		MainActivity main = loggedInTab("1", "学员小王");
		logOut(main);
		waitForToast("退出登录成功");
		assertEquals("欢迎进入个人中心", text(main, R.id.e1_fragment_user_name));
		assertTrue(shown(main, R.id.e1_fragment_user_unlogin));
		assertFalse(shown(main, R.id.e1_fragment_user_login));
		assertEquals("", main.getSharedPreferenceValue("member_id"));
		assertEquals("alias_0", alias.get(null));
		// 退出后入口又先要登录
		assertEquals(E3_LoginActivity.class.getName(), opens(main, R.id.e1_fragment_qianbao));
	}

	@Test
	public void logOutWithNoStoredMemberIsRefused() {
		// Without loginAs there is no stored member, so log-out is refused and the tab keeps its
		// welcome text.
		MainActivity main = tab().get();
		logOut(main);
		waitForToast("退出失败");
		assertEquals("欢迎进入个人中心", text(main, R.id.e1_fragment_user_name));
	}
}
