/*
 * Each screen is built from the intent the previous one started, and nextStartedActivity polls
 * Robolectric's record of started activities until one appears or its timeout passes. print() and
 * collect() walk the shown view tree depth-first and list its non-empty texts. The walk ends at
 * the first screen that starts nothing in time, and that screen is drawn to the PNG.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * The README's run command (not one of the tests): starts the server stand-in, launches
 * SplashActivity under Robolectric as a device would, follows the screens it opens (tapping
 * 立即体验 on the intro), prints the visible texts of each shown screen and saves a PNG of the
 * last one as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	/** started before the test, as AppTestBase does, so that the stand-in's https is set up before the app's own */
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Same permission and device ID as StartTest, which checks that the splash reports this ID
		// to the server as mobile_IMEI.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		print(activity);
		while (true) {
			if (activity instanceof IntroActivity) {
				// The intro starts nothing until this tap, so without it the wait below would time
				// out and the walk would stop on the intro.
				activity.findViewById(R.id.intro_start).performClick();
			}
			// Five seconds leave room for the splash's delay; later screens get one second, and
			// null ends the walk.
			Intent next = nextStartedActivity(activity instanceof SplashActivity ? 5000 : 1000);
			if (next == null) {
				break;
			}
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(type, next).setup().get();
			AppTestBase.waitFor(() -> true);
			print(activity);
		}
		View root = activity.getWindow().getDecorView();
		// With the w360dp-h640dp-xhdpi qualifiers (2 px per dp) the decor view is 720 by 1280 px;
		// NATIVE graphics mode makes draw() paint real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality 100 has no effect; the target folder must exist, or
			// FileOutputStream throws.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/screen.png");
	}

	private static Intent nextStartedActivity(long timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout;
		Intent next;
		// getNextStartedActivity removes the intent it returns, so each started screen is handed
		// out once.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
				&& System.currentTimeMillis() < end) {
			AppTestBase.waitFor(() -> true);
			Thread.sleep(50);
		}
		return next;
	}

	private static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// isShown also checks every ancestor, so a hidden group's whole subtree is skipped.
		if (!view.isShown()) {
			return;
		}
		// Buttons and EditTexts are TextViews too, so their labels and typed text are listed as
		// well.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
