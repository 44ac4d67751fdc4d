/*
 * Checks where start-up leads: the splash opens the intro on a first run and MainActivity once the
 * intro has been passed, and it registers the device with the server. device() gives each test the
 * phone permission and device ID, and launchSplash() waits for the screen the splash starts. The
 * last test checks that the position extra picks MainActivity's tab.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

	@Before
	public void device() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
	}

	/** Splash 等 2 秒后打开的界面 */
	private static Intent launchSplash() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		Intent[] next = new Intent[1];
		// A one-element array carries the intent out of the lambda, which may only capture
		// effectively final locals.
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	private static int checkedTab(MainActivity main) {
		// RadioGroup gives -1 when no button is checked.
		return ((RadioGroup) main.findViewById(R.id.main_tabs)).getCheckedRadioButtonId();
	}

	@Test
	public void firstStartShowsIntroThenMainAndLaterStartsGoStraightToMain() {
		Intent next = launchSplash();
		assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
		// The device row is waited for apart from the navigation; exactly one row with this test's
		// IMEI and platform android is expected.
		waitFor(() -> !server.rows("mobile").isEmpty());
		List<JsonObject> devices = server.rows("mobile");
		assertEquals(1, devices.size());
		assertEquals("860000000000001", devices.get(0).get("mobile_IMEI").getAsString());
		assertEquals("android", devices.get(0).get("mobile_plat").getAsString());

		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
		intro.findViewById(R.id.intro_start).performClick();
		Intent main = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(R.id.main_tab_shouye, checkedTab(Robolectric.buildActivity(MainActivity.class, main).setup().get()));

		// A second launch in the same test: what the intro tap left behind is expected to send the
		// splash straight to MainActivity.
		next = launchSplash();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void positionChoosesTheTabAlsoForANewIntent() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 3);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Position 3 checks main_tab_gouwuche and 4 checks main_tab_wo, so a new intent must also
		// move the tab on a screen already open.
		assertEquals(R.id.main_tab_gouwuche, checkedTab(main));
		main.onNewIntent(new Intent(main, MainActivity.class).putExtra("position", 4));
		assertEquals(R.id.main_tab_wo, checkedTab(main));
	}
}
