/*
 * Exercises the video detail screen: playing its courseware parts, toggling the favourite, and
 * posting comments and paged replies. It also covers buying through the wallet, offline or
 * external payment channels. detail logs a member in and waits for the name to appear, so later
 * taps act on a filled screen. pay opens the buy dialog, picks a channel and confirms. Results are
 * checked on screen and in the server tables, for instance the wallet_balance that member reads.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 视频详情：播放课件、收藏、评论与回复、购买 */
public class CoursesVideoTest extends CoursesTestBase {

	/**
	 * state and video go in as intent extras. A non-empty name is the sign that the detail reply
	 * has been applied.
	 */
	private static A2_1_1_ShiPinDetailActivity detail(String member, String state, String video) {
		loginAs(member);
		A2_1_1_ShiPinDetailActivity detail = launch(A2_1_1_ShiPinDetailActivity.class, "state", state, "video_id", video);
		waitFor(() -> text(detail, R.id.a2_1_1_activity_shipindetail_txtname).length() > 0);
		return detail;
	}

	/** 在购买对话框里选一种支付方式（对话框的 id）并确认 */
	private static void pay(Activity detail, int channel) {
		detail.findViewById(R.id.a2_1_1_activity_shipindetail_llgoumai).performClick();
		// The dialog is taken as the latest one shown, so no other dialog may open between the
		// click and this line.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(channel).performClick();
		dialog.findViewById(R.id.dialog_videopay_txtconfirm).performClick();
	}

	private static JsonObject member(String id) {
		// Member rows are read by position: id "1" is index 0. This relies on ids starting at 1 in
		// table order.
		return server.rows("member").get(Integer.parseInt(id) - 1);
	}

	@Test
	public void freeVideoPlaysItsPartsAndTogglesFavourite() {
		A2_1_1_ShiPinDetailActivity detail = detail("1", "0", "1");
		assertEquals("民法总则精讲", text(detail, R.id.a2_1_1_activity_shipindetail_txtname));
		assertEquals(2, rows(detail.findViewById(R.id.a2_1_1_activity_shipindetail_listviewkecheng)));
		assertEquals("1万", text(detail, R.id.a2_1_1_activity_shipindetail_txtplaynum));
		VideoView video = detail.findViewById(R.id.surface_view);
		// Play loads the first courseware file, and tapping list row 1 switches the VideoView to
		// the second file.
		detail.findViewById(R.id.a2_1_1_activity_shipindetail_imgplay).performClick();
		assertEquals("http://www.course-app.example/uploads/courseware/c1_1.mp4", shadowOf(video).getVideoPath());
		clickItem(detail, R.id.a2_1_1_activity_shipindetail_listviewkecheng, 1);
		assertEquals("http://www.course-app.example/uploads/courseware/c1_2.mp4", shadowOf(video).getVideoPath());

		// Member 1 already has video 1 as a favourite, so the first tap removes it (count 0) and
		// the second adds it back (count 1).
		detail.findViewById(R.id.a2_1_1_activity_shipindetail_llshoucang).performClick();
		waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, count("video_favorite", "member_id", "1", "video_id", "1"));
		detail.findViewById(R.id.a2_1_1_activity_shipindetail_llshoucang).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, count("video_favorite", "member_id", "1", "video_id", "1"));
	}

	@Test
	public void commentsArePostedAndRepliesLoadMore() {
		A2_1_1_ShiPinDetailActivity detail = detail("1", "1", "2");
		waitFor(() -> "共2条评论".equals(text(detail, R.id.a2_1_1_activity_shipindetail_txtpinglunnum)));
		detail.findViewById(R.id.a2_1_1_activity_shipindetail_txtpinglun).performClick();
		((EditText) detail.findViewById(R.id.a2_1_1_activity_shipindetail_et)).setText("很实用");
		detail.findViewById(R.id.a2_1_1_activity_shipindetail_txtfabupinglun).performClick();
		// Posting raises the comment list from 2 to 3 rows and stores one discuss row holding the
		// text.
		waitRows(detail, R.id.a2_1_1_activity_shipindetail_listview, 3);
		assertEquals(1, count("discuss", "discuss_content", "很实用"));
		clickItem(detail, R.id.a2_1_1_activity_shipindetail_listview, 0);
		Intent replies = assertStarted(A2_1_1_1_ShiPinPingLunActivity.class, "discuss_id", "1", "video_id", "2");

		A2_1_1_1_ShiPinPingLunActivity pinglun = Robolectric.buildActivity(A2_1_1_1_ShiPinPingLunActivity.class, replies).setup().get();
		waitRows(pinglun, R.id.a2_1_1_1_activity_pinglun_listview, 15);
		// 上拉加载更多：每次多 10 条，直到 27 条回复都出来；回复还在路上时滑动列表（替身在 server 上同步作答）
		pullAndScroll(pinglun, R.id.a2_1_1_1_activity_pinglun_listview, true);
		// Paging from 15 rows: the first pull brings 25, and the second brings the last 2, for 27.
		waitRows(pinglun, R.id.a2_1_1_1_activity_pinglun_listview, 25);
		pull(pinglun.findViewById(R.id.a2_1_1_1_activity_pinglun_listview), true);
		waitRows(pinglun, R.id.a2_1_1_1_activity_pinglun_listview, 27);
		((EditText) pinglun.findViewById(R.id.a2_1_1_1_activity_pinglun_et)).setText("同感");
		pinglun.findViewById(R.id.a2_1_1_1_activity_pinglun_txtfabu).performClick();
		// The new reply makes 28 rows, and all 28 discuss rows carry reply_id 1, the comment
		// tapped above.
		waitRows(pinglun, R.id.a2_1_1_1_activity_pinglun_listview, 28);
		assertEquals(28, count("discuss", "reply_id", "1"));
	}

	@Test
	public void walletPaymentLowersTheBalanceAndUnlocksTheVideo() {
		loginAs("1");
		A2_1_1_ShiPinDetailActivity detail;
		// 详情还没回来时点购买（替身在 server 上同步作答）：还没有价格，不出对话框
		synchronized (server) {
			detail = launch(A2_1_1_ShiPinDetailActivity.class, "state", "1", "video_id", "2");
			detail.findViewById(R.id.a2_1_1_activity_shipindetail_llgoumai).performClick();
		}
		waitFor(() -> text(detail, R.id.a2_1_1_activity_shipindetail_txtname).length() > 0);
		// Until the member pays, the play button stays disabled.
		assertTrue(!detail.findViewById(R.id.a2_1_1_activity_shipindetail_imgplay).isEnabled());
		pay(detail, R.id.dialog_videopay_rlyue);
		waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		// The wallet falls from 100.00 to 70.00, the 30.00 price that the price-notice test passes
		// for video 2.
		assertEquals("70.00", member("1").get("wallet_balance").getAsString());
		waitFor(() -> detail.findViewById(R.id.a2_1_1_activity_shipindetail_imgplay).isEnabled());
		// Once paid, play is enabled and the price bar llpay is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.a2_1_1_activity_shipindetail_llpay).getVisibility());
	}

	@Test
	public void pingppChargeComesBackUnpaidAndARefusedPaymentIsNoCharge() {
		A2_1_1_ShiPinDetailActivity detail = detail("1", "1", "3");
		pay(detail, R.id.dialog_videopay_rlweixin);
		// This channel leaves the wallet alone. Instead it hands PaymentActivity a charge whose
		// channel is wx.
		Intent charge = waitStarted();
		assertTrue(charge.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"channel\":\"wx\""));
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge).setup().get();
		// The payment screen's result is fed back to the detail screen by hand. It reports
		// failure, and the balance stays 100.00.
		shadowOf(detail).receiveResult(charge, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("100.00", member("1").get("wallet_balance").getAsString());

		// 线下支付等待审核以后再买：服务端拒绝，"支付失败" 不当作 charge 交给 Ping++
		detail = detail("1", "1", "2");
		pay(detail, R.id.dialog_videopay_rlxianxia);
		// Offline payment leaves a video_record with status_code 1. Waiting for that row makes
		// sure the next purchase request sees it.
		waitFor(() -> count("video_record", "member_id", "1", "video_id", "2", "status_code", "1") == 1);
		pay(detail, R.id.dialog_videopay_rlzhifubao);
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void priceNoticeOpensThePaymentScreenWhichSendsAlipayAsAlipay() {
		A2_1_1_ShiPinDetailActivity detail = detail("1", "1", "2");
		detail.findViewById(R.id.a2_1_1_activity_shipindetail_llpay).performClick();
		// The price notice passes the price and the video id to the payment screen.
		Intent pay = assertStarted(A2_1_1_1_ShiPinZhiFuActivity.class, "price", "30.00", "video_id", "2");
		A2_1_1_1_ShiPinZhiFuActivity zhifu = Robolectric.buildActivity(A2_1_1_1_ShiPinZhiFuActivity.class, pay).setup().get();
		((RadioButton) zhifu.findViewById(R.id.a2_1_1_1_activity_shipinzhifu_rbzhifubao)).setChecked(true);
		zhifu.findViewById(R.id.a2_1_1_1_activity_shipinzhifu_txtzhifu).performClick();
		assertTrue(waitStarted().getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"channel\":\"alipay\""));
		// Choosing alipay only starts the external payment, so the wallet is unchanged.
		assertEquals("100.00", member("1").get("wallet_balance").getAsString());

		// 已经买过：服务端拒绝，只提示
		loginAs("2");
		// The same intent is replayed under member 2, who already owns video 2. The server
		// refuses, and only a toast follows.
		zhifu = Robolectric.buildActivity(A2_1_1_1_ShiPinZhiFuActivity.class, pay).setup().get();
		((RadioButton) zhifu.findViewById(R.id.a2_1_1_1_activity_shipinzhifu_rbweixin)).setChecked(true);
		zhifu.findViewById(R.id.a2_1_1_1_activity_shipinzhifu_txtzhifu).performClick();
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
