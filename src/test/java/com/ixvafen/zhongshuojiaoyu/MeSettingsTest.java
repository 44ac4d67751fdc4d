/*
 * Checks the settings screen that settings() builds fresh each time. Guarded entries open the
 * login screen until loginAs stores a member, and then open their own screens. Page entries open
 * the web page screen with ids 2 to 6. Back and the title button return to MainActivity at
 * position 4. Clearing the cache deletes files and the login values. It reuses opens and shown
 * from MeTabTest, which click a view and report the started screen or a view's visibility.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MeTabTest.opens;
import static com.ixvafen.zhongshuojiaoyu.MeTabTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 设置：各入口（要登录的先登录）、说明页面、清空缓存、回到「我的」标签 */
public class MeSettingsTest extends MeTestBase {

	static E2_SheZhiActivity settings() {
		return Robolectric.buildActivity(E2_SheZhiActivity.class).setup().get();
	}

	@Test
	public void entriesOpenTheirScreensOnceLoggedIn() {
		E2_SheZhiActivity settings = settings();
		assertEquals("设置", text(settings, R.id.title_text));
		// The order of guarded matches screens below, so index i pairs an entry with the screen it
		// must open after login.
		int[] guarded = { R.id.e2_activity_wodeshouhuodizhi, R.id.e2_activity_xiugaimima, R.id.e2_activity_fabiaoyijian };
		for (int id : guarded) {
			assertEquals(E3_LoginActivity.class.getName(), opens(settings, id));
		}
		int[] pages = { R.id.e2_activity_fenxiaoshuoming, R.id.e2_activity_hezuokaidian, R.id.e2_activity_zhifubangzhu,
				R.id.e2_activity_cishanjijinhuishuoming, R.id.e2_activity_lianxiwomen };
		// Page ids are i + 2, so the five entries load pages 2 to 6; page 1 belongs to the notice
		// entry of the Me tab.
		for (int i = 0; i < pages.length; i++) {
			settings.findViewById(pages[i]).performClick();
			// getNextStartedActivity removes the Intent from the queue, so each pass reads only
			// its own click.
			Intent page = shadowOf(settings).getNextStartedActivity();
			assertEquals(E2_1_3_WebViewActivity.class.getName(), page.getComponent().getClassName());
			assertEquals(String.valueOf(i + 2), page.getStringExtra("id"));
		}

		// Logging in after the screen is built still changes what the entries open, so the login
		// check is made at click time.
		loginAs("1");
		Class<?>[] screens = { E2_1_ShouHuoDiZhiActivity.class, E2_2_XiuGaiMiMaActivity.class, E2_1_4_FaBiaoYiJianActivity.class };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(screens[i].getName(), opens(settings, guarded[i]));
		}
	}

	@Test
	public void backAndTheTitleButtonReturnToTheMeTab() {
		E2_SheZhiActivity settings = settings();
		// Calling onKeyDown with KEYCODE_BACK drives the screen's own back handling, which
		// finishes it and starts MainActivity.
		settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(settings.isFinishing());
		Intent main = shadowOf(settings).getNextStartedActivity();
		// The default of 0 makes a missing position extra fail the check.
		assertEquals(4, main.getIntExtra("position", 0));

		E2_SheZhiActivity again = settings();
		again.findViewById(R.id.left_btn).performClick();
		assertTrue(again.isFinishing());
		MainActivity tab = next(again, MainActivity.class);
		// The main_tab_wo button must be the checked tab of the rebuilt MainActivity.
		assertEquals(R.id.main_tab_wo, ((RadioGroup) tab.findViewById(R.id.main_tabs)).getCheckedRadioButtonId());
	}

	@Test
	public void clearingTheCacheEmptiesItAndLogsOut() throws Exception {
		loginAs("2");
		E2_SheZhiActivity settings = settings();
		// One file sits in the cache directory and one in a subdirectory of the files directory,
		// which mkdirs must create first.
		File cached = new File(settings.getCacheDir(), "image.tmp");
		File saved = new File(settings.getFilesDir(), "course/1.mp4");
		saved.getParentFile().mkdirs();
		Files.write(cached.toPath(), "x".getBytes());
		Files.write(saved.toPath(), "x".getBytes());

		settings.findViewById(R.id.e2_activity_qingkonghuancun).performClick();
		waitForToast("清除成功");
		assertFalse(cached.exists());
		assertFalse(saved.exists());
		// Clearing also logs out: member_id, member_username and img become empty, and isLoged
		// becomes "0".
		assertEquals("", settings.getSharedPreferenceValue("member_id"));
		assertEquals("", settings.getSharedPreferenceValue("member_username"));
		assertEquals("0", settings.getSharedPreferenceValue("isLoged"));
		assertEquals("", settings.getSharedPreferenceValue("img"));

		// 回到「我的」标签是未登录的样子，要登录的入口先打开登录
		settings.findViewById(R.id.left_btn).performClick();
		MainActivity tab = next(settings, MainActivity.class);
		assertTrue(shown(tab, R.id.e1_fragment_user_unlogin));
		// A fresh settings screen now sends the password entry to login again.
		assertEquals(E3_LoginActivity.class.getName(), opens(settings(), R.id.e2_activity_xiugaimima));
	}
}
