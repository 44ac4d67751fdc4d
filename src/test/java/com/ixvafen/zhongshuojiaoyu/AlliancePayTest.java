/*
 * Walks the class centre from categories through a class and its courses to the payment screen,
 * then pays for a class or a course against the stub server. A wallet payment is charged by the
 * stub only when the member's wallet_balance covers the price. An online payment hands a charge to
 * Ping++'s PaymentActivity and feeds its result back to the payment screen. Balances are read back
 * from the stub's member rows. Refusals from the stub must show as toasts without starting Ping++.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 报班中心（类别、班级、课程、支付）与课程报名 */
public class AlliancePayTest extends AppTestBase {

	/**
	 * Picks the member row by position, so it relies on member ids counting up from 1 in row
	 * order: member "2" is row 1.
	 */
	private static String balance(String memberId) {
		return server.rows("member").get(Integer.parseInt(memberId) - 1).get("wallet_balance").getAsString();
	}

	/** 点列表的一行，打开它启动的界面 */
	static <T extends Activity> T open(Activity from, ListView listview, int position, Class<T> next) {
		// The same number is passed as both position and row id. The screen's item click handler
		// must then start the expected screen.
		listview.performItemClick(null, position, position);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		// Builds the next screen from the captured Intent, so the extras the previous screen put
		// in reach it.
		return Robolectric.buildActivity(next, intent).setup().get();
	}

	/**
	 * Opens class 8 at 480.00 with the given payment radio checked, then taps pay. Callers wait
	 * for the outcome themselves.
	 */
	private static A10_2_ZhiFuActivity payClass(int radio) {
		A10_2_ZhiFuActivity zhifu = launch(A10_2_ZhiFuActivity.class, "id", "8", "name", "初级会计班", "price", "480.00");
		((RadioButton) zhifu.findViewById(radio)).setChecked(true);
		zhifu.findViewById(R.id.a11_1_1_activity_zhifu_txtzhifu).performClick();
		return zhifu;
	}

	@Test
	public void classCentreGoesFromCategoriesThroughAClassAndItsCoursesToPayment() {
		A10_0_FenLeiActivity fenlei = launch(A10_0_FenLeiActivity.class);
		ListView categories = fenlei.findViewById(R.id.a10_activity_baobanzhongxin_listview);
		waitFor(() -> categories.getAdapter().getCount() == 3);
		// Position 2 of the three category rows opens that category's classes.
		A10_BaoBanZhongXinActivity classes = open(fenlei, categories, 2, A10_BaoBanZhongXinActivity.class);
		ListView classList = classes.findViewById(R.id.a10_activity_baobanzhongxin_listview);
		waitFor(() -> classList.getAdapter().getCount() == 2);
		// The activity lookup returns the first matching price view, which belongs to the first
		// class row.
		assertEquals("￥480.00", text(classes, R.id.a4_fragment_item_listview_item_txtprice));
		A10_1_KeChengLieBiaoActivity courses = open(classes, classList, 0, A10_1_KeChengLieBiaoActivity.class);
		ListView courseList = courses.findViewById(R.id.a10_1_activity_kechengliebiao_listview);
		waitFor(() -> courseList.getAdapter().getCount() == 1);
		assertEquals("初级会计班", text(courses, R.id.a10_1_activity_kechengliebiao_txtname));
		// Enrolling starts the payment screen with the class id and price passed on as string
		// extras.
		courses.findViewById(R.id.a10_1_activity_kechengliebiao_txtbaoming).performClick();
		Intent pay = shadowOf(courses).getNextStartedActivity();
		assertEquals(A10_2_ZhiFuActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("8", pay.getStringExtra("id"));
		assertEquals("480.00", pay.getStringExtra("price"));
	}

	@Test
	public void walletPaysTheClassOnlyWhenTheBalanceCoversIt() {
		loginAs("1");
		// Member 1 holds 100.00, which is less than 480.00. The wallet refuses, the screen stays
		// open and the balance is unchanged.
		A10_2_ZhiFuActivity tooPoor = payClass(R.id.a11_1_1_activity_zhifu_rbqianbao);
		waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(tooPoor.isFinishing());
		assertEquals("100.00", balance("1"));

		loginAs("2");
		// Member 2 starts at 520.00 (see the online test): 520.00 − 480.00 = 40.00. The screen
		// finishes and the class order is stored with pay_status 1.
		A10_2_ZhiFuActivity paid = payClass(R.id.a11_1_1_activity_zhifu_rbqianbao);
		waitFor(paid::isFinishing);
		assertEquals("40.00", balance("2"));
		assertEquals("1", server.rows("classorder").get(0).get("pay_status").getAsString());
	}

	@Test
	public void onlinePaymentHandsOnlyTheChargeToPingPlusPlusWhichAnswersUnpaid() throws Exception {
		loginAs("2");
		A10_2_ZhiFuActivity zhifu = payClass(R.id.a11_1_1_activity_zhifu_rbzhifubao);
		// A one-element array lets the lambda hand the captured Intent back to the test.
		Intent[] ping = new Intent[1];
		waitFor(() -> (ping[0] = shadowOf(zhifu).getNextStartedActivity()) != null);
		String extra = ping[0].getStringExtra(PaymentActivity.EXTRA_CHARGE);
		JSONObject charge = new JSONObject(extra);
		assertEquals(charge.toString(), extra);// 只有支付凭据，没有跟在后面的订单编号
		assertEquals("alipay", charge.getString("channel"));
		// The amount is the price in hundredths: 480.00 × 100 = 48000.
		assertEquals(48000, charge.getInt("amount"));

		// Runs Ping++'s PaymentActivity under Robolectric and delivers its result code and intent
		// to the payment screen. It answers unpaid, so a failure toast shows, the screen stays
		// open and member 2 still has 520.00.
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, ping[0]).setup().get();
		shadowOf(zhifu).receiveResult(ping[0], shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(zhifu.isFinishing());
		assertEquals("520.00", balance("2"));
	}

	@Test
	public void aRefusalIsShownAndNotHandedToPingPlusPlus() {
		// No loginAs here, so the stub's refusal is shown as a toast and no payment activity is
		// started.
		A10_2_ZhiFuActivity zhifu = payClass(R.id.a11_1_1_activity_zhifu_rbqianbao);
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(zhifu).getNextStartedActivity());
	}

	/** 列表显示后已下架的课程：显示服务端的话，不当作 charge 交给 Ping++ */
	@Test
	public void aCourseGoneSinceTheListIsShownAndNotHandedToPingPlusPlus() {
		loginAs("1");
		// Course 99 is not in the stub's data, so the stub's own message is shown instead of a
		// charge being handed on.
		A11_1_1_ZhiFuActivity zhifu = launch(A11_1_1_ZhiFuActivity.class, "course_id", "99", "course_name", "民法精讲", "price", "80.00");
		((RadioButton) zhifu.findViewById(R.id.a11_1_1_activity_zhifu_rbzhifubao)).setChecked(true);
		zhifu.findViewById(R.id.a11_1_1_activity_zhifu_txtzhifu).performClick();
		waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(zhifu).getNextStartedActivity());
	}

	@Test
	public void courseEnrolmentPaysTheTappedCourseFromTheWallet() {
		loginAs("1");
		A11_KeChengBaoMingActivity kecheng = launch(A11_KeChengBaoMingActivity.class);
		ListView courses = kecheng.findViewById(R.id.a11_activity_kechengbaoming_listview);
		waitFor(() -> courses.getAdapter().getCount() == 5);
		// Row 0 of the five course rows opens its payment screen with that course's name filled
		// in.
		A11_1_1_ZhiFuActivity zhifu = open(kecheng, courses, 0, A11_1_1_ZhiFuActivity.class);
		assertEquals("民法精讲", text(zhifu, R.id.a11_1_1_activity_zhifu_txtname));
		((RadioButton) zhifu.findViewById(R.id.a11_1_1_activity_zhifu_rbqianbao)).setChecked(true);
		zhifu.findViewById(R.id.a11_1_1_activity_zhifu_txtzhifu).performClick();
		waitFor(zhifu::isFinishing);
		// 100.00 − 80.00 = 20.00 left for member 1, and the signup row records course 1.
		assertEquals("20.00", balance("1"));
		assertEquals("1", server.rows("signup").get(0).get("course_id").getAsString());
	}
}
