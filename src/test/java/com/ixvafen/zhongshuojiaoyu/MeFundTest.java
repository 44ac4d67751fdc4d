/*
 * Drives the charity fund screen and its top-up and withdrawal screens through Robolectric,
 * against the server rows and login that AppTestBase provides. Each test logs in with loginAs,
 * opens a screen, and waits on the asynchronous replies with waitFor. Clicks are followed with
 * next, which builds whichever screen was started. The withdrawal test re-reads the fund by
 * pausing and resuming the same controller. The other tests check the stored rows directly through
 * row, member and field.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvafen.zhongshuojiaoyu.entity.E5_CiShanJiJinHui;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 慈善基金会：余额与记录，充值（Ping++ 替身总是未支付），提现 */
public class MeFundTest extends MeTestBase {

	/**
	 * The pull-to-refresh list of fund records; items unwraps its adapter so counts and positions
	 * cover records only.
	 */
	private static final int LIST = R.id.e5_activity_cishanjijinhui_listview;

	@Test
	public void withdrawalLowersTheFundAndShowsInTheRecords() {
		loginAs("2");
		// The controller is kept, unlike in the other tests, so the same screen can be paused and
		// resumed later to make it load again.
		ActivityController<E5_CiShanJiJinHuiActivity> controller = Robolectric.buildActivity(E5_CiShanJiJinHuiActivity.class).setup();
		E5_CiShanJiJinHuiActivity fund = controller.get();
		// Balance and record count both arrive asynchronously, so the wait covers them together:
		// member 2 starts at 30.00 with two records.
		waitFor(() -> text(fund, R.id.e5_activity_cishanjijinhui_txtmoney).equals("￥30.00") && items(fund, LIST).getCount() == 2);
		assertEquals("13800000002", text(fund, R.id.e5_activity_cishanjijinhui_txtname));

		fund.findViewById(R.id.e5_activity_cishanjijinhui_txttixian).performClick();
		E5_2_TiXianActivity withdraw = next(fund, E5_2_TiXianActivity.class);
		type(withdraw, R.id.e5_2_activity_tixian_etjine, "20");
		type(withdraw, R.id.e5_2_activity_tixian_etzhifubao, "li@example.com");
		withdraw.findViewById(R.id.e5_2_activity_tixian_btntixian).performClick();
		// The withdrawal screen closes only after a successful submit, so waiting for it to finish
		// comes before the toast check.
		waitFor(withdraw::isFinishing);
		waitForToast("提现申请已提交");

		// Pausing and resuming the kept controller makes the screen reload; without it the balance
		// would still read 30.00.
		controller.pause().resume();
		// 30.00 minus the 20 withdrawn gives 10.00, and the withdrawal adds one record, so two
		// records become three.
		waitFor(() -> text(fund, R.id.e5_activity_cishanjijinhui_txtmoney).equals("￥10.00") && items(fund, LIST).getCount() == 3);
		// The newest record is first, so index 0 is the withdrawal just made, with change type "2"
		// and amount 20.00.
		E5_CiShanJiJinHui first = (E5_CiShanJiJinHui) items(fund, LIST).getItem(0);
		assertEquals("20.00", first.getChange_amount());
		assertEquals("2", first.getChange_type());
	}

	@Test
	public void topUpMakesACharge_thePaymentStaysUnpaidAndTheFundUnchanged() {
		loginAs("2");
		E5_CiShanJiJinHuiActivity fund = Robolectric.buildActivity(E5_CiShanJiJinHuiActivity.class).setup().get();
		fund.findViewById(R.id.e5_activity_cishanjijinhui_txtchongzhi).performClick();
		E5_1_ChongZhiActivity topUp = next(fund, E5_1_ChongZhiActivity.class);
		topUp.findViewById(R.id.e5_1_activity_chongzhi_txtlijichongzhi).performClick();
		// The amount is checked before the payment method, so an empty form gives the amount toast
		// first.
		waitForToast("请输入充值金额");
		type(topUp, R.id.e5_1_activity_chongzhi_etshurujine, "100");
		topUp.findViewById(R.id.e5_1_activity_chongzhi_txtlijichongzhi).performClick();
		waitForToast("请选择支付方式");

		topUp.findViewById(R.id.e5_1_activity_chongzhi_rbweixin).performClick();
		topUp.findViewById(R.id.e5_1_activity_chongzhi_txtlijichongzhi).performClick();
		// A one-element array lets the lambda given to waitFor keep the started Intent, since a
		// lambda can only capture effectively final locals.
		Intent[] pay = new Intent[1];
		// PaymentActivity is started only once the charge reply arrives, so the test polls until
		// an Intent has been started.
		waitFor(() -> (pay[0] = shadowOf(topUp).getNextStartedActivity()) != null);
		assertEquals(PaymentActivity.class.getName(), pay[0].getComponent().getClassName());
		JsonObject charge = JsonParser.parseString(pay[0].getStringExtra(PaymentActivity.EXTRA_CHARGE)).getAsJsonObject();
		assertEquals("wx", charge.get("channel").getAsString());
		// The typed amount of 100 is sent as 10000, so the charge amount is in hundredths of the
		// currency unit.
		assertEquals(10000, charge.get("amount").getAsInt());
		// A recharge row for member 2 already exists before any payment, with pay_status "0".
		JsonObject recharge = server.rows("recharge_record").get(0);
		assertEquals("2", field(recharge, "member_id"));
		assertEquals("0", field(recharge, "pay_status"));

		// Building PaymentActivity from the same Intent and passing its result back through
		// receiveResult feeds the top-up screen's onActivityResult, which reports a failed payment
		// here.
		Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay[0]).setup().get();
		shadowOf(topUp).receiveResult(pay[0], shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		waitForToast("支付失败");
		// A failed payment leaves the top-up screen open and member 2's fund at 30.00.
		assertFalse(topUp.isFinishing());
		assertEquals("30.00", field(member("2"), "fund_balance"));
	}

	@Test
	public void withdrawalNeedsAnAmountAnAccountAndEnoughFund() {
		loginAs("1");
		// Built directly, without the fund screen, because only the withdrawal checks are tested
		// here.
		E5_2_TiXianActivity withdraw = Robolectric.buildActivity(E5_2_TiXianActivity.class).setup().get();
		withdraw.findViewById(R.id.e5_2_activity_tixian_btntixian).performClick();
		waitForToast("请输入提现金额");
		type(withdraw, R.id.e5_2_activity_tixian_etjine, "10");
		withdraw.findViewById(R.id.e5_2_activity_tixian_btntixian).performClick();
		waitForToast("请输入支付宝或银行卡");
		// Neither refusal closes the screen.
		assertFalse(withdraw.isFinishing());

		type(withdraw, R.id.e5_2_activity_tixian_etzhifubao, "wang@example.com");
		withdraw.findViewById(R.id.e5_2_activity_tixian_btntixian).performClick();
		waitForToast("余额不足");
		// Member 1 has 0.00, so the amount of 10 is refused. The balance stays the same and the
		// cash_record count is pinned at 56, so a refusal must not add a row.
		assertEquals("0.00", field(member("1"), "fund_balance"));
		assertEquals(56, server.rows("cash_record").size());
	}

	/**
	 * 上拉加载下一页，接在已有的记录后面（原先总是重取第一页的 25 条，第 26 条永远看不到）；
	 * 下拉重取第一页，等回复时滚动列表不出错（原先清空了记录却不通知列表）
	 */
	@Test
	public void pullingUpAppendsTheNextPage() throws Exception {
		loginAs("1");
		E5_CiShanJiJinHuiActivity fund = Robolectric.buildActivity(E5_CiShanJiJinHuiActivity.class).setup().get();
		// The first page shows 15 records.
		waitFor(() -> items(fund, LIST).getCount() == 15);
		// Pulling up (true) asks for the next page; the total of 26 means 11 more rows were
		// appended, and index 25 is the last of them.
		pull(fund.findViewById(LIST), true);
		waitFor(() -> items(fund, LIST).getCount() == 26);
		assertEquals("50.00", ((E5_CiShanJiJinHui) items(fund, LIST).getItem(25)).getChange_amount());
		// Pulling down (false) while scrolling reloads the first page, so the count returns to 15
		// instead of growing.
		pullAndScroll(fund, LIST, false);
		waitFor(() -> items(fund, LIST).getCount() == 15);
	}
}
