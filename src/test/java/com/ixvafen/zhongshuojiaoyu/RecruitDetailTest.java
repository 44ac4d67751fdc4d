/*
 * Tests of A6_2_ZhaoPinDetailActivity and A6_1_YingPinDetailActivity. Each is built with its id
 * extra, shows the fetched fields, and has a dial button that starts ACTION_CALL with a tel: uri.
 * The job post detail sends a logged-out user to login, and dialing before the detail arrives
 * starts nothing. detail() builds a screen and waits for one known field, which marks that the
 * reply has been applied.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.RecruitPublishTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecruitDetailTest extends AppTestBase {

	private static <T extends Activity> T detail(Class<T> screen, String extra, String id, int shownId, String shown) {
		T activity = Robolectric.buildActivity(screen, new Intent().putExtra(extra, id)).setup().get();
		// Written as shown.equals(...), so a null text only keeps the wait going.
		waitFor(() -> shown.equals(text(activity, shownId)));
		return activity;
	}

	@Test
	public void jobPostDetailShowsThePostAndCallsOnlyForAMember() {
		A6_2_ZhaoPinDetailActivity post = detail(A6_2_ZhaoPinDetailActivity.class, "recruit_id", "2",
				R.id.a6_2_activity_zhaopindetail_txtzhiwei, "美业培训讲师");
		assertEquals("中硕美业培训中心", text(post, R.id.a6_2_activity_zhaopindetail_txtcompanyname));
		assertEquals("5000-8000元", text(post, R.id.a6_2_activity_zhaopindetail_txtqujian));
		assertEquals("临沂", text(post, R.id.a6_2_activity_zhaopindetail_txtchengshi));
		assertEquals("培训讲师", text(post, R.id.a6_2_activity_zhaopindetail_txtfenlei));

		post.findViewById(R.id.a6_2_activity_zhaopindetail_bohao).performClick();
		// Without login, the dial button opens E3_LoginActivity.
		assertEquals(E3_LoginActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
		loginAs("1");
		post.findViewById(R.id.a6_2_activity_zhaopindetail_bohao).performClick();
		Intent call = shadowOf(post).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Once logged in, the dial button calls the number from the loaded post.
		assertEquals("tel:13853900002", call.getDataString());
	}

	@Test
	public void cvDetailShowsTheCvAndCallsItsNumber() {
		// Member 2 is logged in first, so dialing here goes straight to the call.
		loginAs("2");
		A6_1_YingPinDetailActivity cv = detail(A6_1_YingPinDetailActivity.class, "vitae_id", "2",
				R.id.a6_1_activity_yingpindetail_txtname, "王强");
		assertEquals("28岁", text(cv, R.id.a6_1_activity_yingpindetail_txtage));
		assertEquals("培训讲师", text(cv, R.id.a6_1_activity_yingpindetail_txtzhiwei));
		assertEquals("5000-8000元", text(cv, R.id.a6_1_activity_yingpindetail_txtxinzi));
		assertEquals("美业培训讲师三年", text(cv, R.id.a6_1_activity_yingpindetail_txtjingli));

		cv.findViewById(R.id.a6_1_activity_yingpindetail_bohao).performClick();
		assertEquals("tel:13953900012", shadowOf(cv).getNextStartedActivity().getDataString());
	}

	@Test
	public void dialBeforeTheDetailArrivesStartsNothing() {
		loginAs("1");
		A6_2_ZhaoPinDetailActivity post;
		A6_1_YingPinDetailActivity cv;
		synchronized (server) { // 拿着服务端替身的锁：答复要等它放开
			post = Robolectric.buildActivity(A6_2_ZhaoPinDetailActivity.class, new Intent().putExtra("recruit_id", "2")).setup().get();
			post.findViewById(R.id.a6_2_activity_zhaopindetail_bohao).performClick();
			cv = Robolectric.buildActivity(A6_1_YingPinDetailActivity.class, new Intent().putExtra("vitae_id", "2")).setup().get();
			// Both dial buttons are tapped while the replies are held back, so no number has
			// arrived yet.
			cv.findViewById(R.id.a6_1_activity_yingpindetail_bohao).performClick();
		}
		assertNull(shadowOf(post).getNextStartedActivity());
		assertNull(shadowOf(cv).getNextStartedActivity());
		// The replies still arrive once the lock is released; the early taps did not break the
		// screens.
		waitFor(() -> "美业培训讲师".equals(text(post, R.id.a6_2_activity_zhaopindetail_txtzhiwei)) && "王强".equals(text(cv, R.id.a6_1_activity_yingpindetail_txtname)));
	}
}
