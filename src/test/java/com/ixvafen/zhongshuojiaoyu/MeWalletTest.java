/*
 * Robolectric tests that log in member 1 and drive E4_QianBaoActivity and E4_1_WoDeYuEActivity,
 * checking the shown balance, the record list and the member row that `server` holds. Replies
 * arrive after the screens are built, so every check first waits with waitFor or waitForToast from
 * MeTestBase until the expected state is on screen.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvafen.zhongshuojiaoyu.entity.E4_QianBao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 钱包：余额与记录，提现 */
public class MeWalletTest extends MeTestBase {

	/**
	 * Every test reads the record list through this id; items() returns the adapter behind it.
	 */
	private static final int LIST = R.id.e4_activity_qianbao_listview;

	@Test
	public void withdrawalLowersTheBalanceAndShowsFirstInTheRecords() {
		loginAs("1");
		ActivityController<E4_QianBaoActivity> controller = Robolectric.buildActivity(E4_QianBaoActivity.class).setup();
		E4_QianBaoActivity wallet = controller.get();
		// Member 1 starts with ￥100.00 and a first page of 15 records. Waiting for both keeps the
		// later 15-row and ￥50.00 checks from passing on a half-loaded screen.
		waitFor(() -> text(wallet, R.id.e4_activity_qianbao_txtmoney).equals("￥100.00") && items(wallet, LIST).getCount() == 15);

		wallet.findViewById(R.id.e4_activity_qianbao_wodeqianbaoyue).performClick();
		E4_1_WoDeYuEActivity withdraw = next(wallet, E4_1_WoDeYuEActivity.class);
		withdraw.findViewById(R.id.e4_1_activity_qianbao_rbwushi).performClick();
		type(withdraw, R.id.user_alipay, "wang@example.com");
		withdraw.findViewById(R.id.e4_1_activity_qianbao_txtshenqingtixian).performClick();
		waitFor(withdraw::isFinishing);
		waitForToast("提现申请已提交");
		// This reads the stored member row, not the screen: 100.00 minus the chosen 50.00, checked
		// before the wallet has been refreshed.
		assertEquals("50.00", field(member("1"), "wallet_balance"));

		// Only the pause and resume make the wallet reload. The count stays at 15 because the new
		// record takes the first slot of the page.
		controller.pause().resume();
		waitFor(() -> text(wallet, R.id.e4_activity_qianbao_txtmoney).equals("￥50.00") && items(wallet, LIST).getCount() == 15);
		E4_QianBao first = (E4_QianBao) items(wallet, LIST).getItem(0);
		assertEquals("50.00", first.getChange_amount());
		assertEquals("wang@example.com", first.getAlipay_account());
		assertEquals("0", first.getTreatment_status());
	}

	@Test
	public void withdrawalNeedsAnAmountAnAccountAndEnoughBalance() {
		loginAs("1");
		E4_1_WoDeYuEActivity withdraw = Robolectric.buildActivity(E4_1_WoDeYuEActivity.class).setup().get();
		// The checks run in a fixed order (amount, then account, then balance), and each click
		// shows only the first failing message.
		withdraw.findViewById(R.id.e4_1_activity_qianbao_txtshenqingtixian).performClick();
		waitForToast("请选择提现金额");
		withdraw.findViewById(R.id.e4_1_activity_qianbao_rbwubai).performClick();
		withdraw.findViewById(R.id.e4_1_activity_qianbao_txtshenqingtixian).performClick();
		waitForToast("请输入支付宝或银行卡账号");
		assertFalse(withdraw.isFinishing());

		// This account field has a different id from the user_alipay field used above, and filling
		// either one passes the account check.
		type(withdraw, R.id.e5_2_activity_tixian_etyinhangka, "6222000011112222");
		withdraw.findViewById(R.id.e4_1_activity_qianbao_txtshenqingtixian).performClick();
		waitForToast("余额不足");
		assertEquals("100.00", field(member("1"), "wallet_balance"));
		// A balance still at 100.00 and 56 cash_record rows show that a refused withdrawal writes
		// nothing.
		assertEquals(56, server.rows("cash_record").size());
	}

	/**
	 * 上拉加载下一页，接在已有的记录后面（原先总是重取第一页的 25 条，第 26 条永远看不到）；
	 * 下拉重取第一页，等回复时滚动列表不出错（原先清空了记录却不通知列表）
	 */
	@Test
	public void pullingUpAppendsTheNextPage() throws Exception {
		loginAs("1");
		E4_QianBaoActivity wallet = Robolectric.buildActivity(E4_QianBaoActivity.class).setup().get();
		waitFor(() -> items(wallet, LIST).getCount() == 15);
		// true pulls up: 15 rows become 26, so the next page is appended, and row 25 comes from
		// that page.
		pull(wallet.findViewById(LIST), true);
		waitFor(() -> items(wallet, LIST).getCount() == 26);
		assertEquals("10.00", ((E4_QianBao) items(wallet, LIST).getItem(25)).getChange_amount());
		// false pulls down and scrolls while the reply is pending; the list drops back to the
		// first page of 15.
		pullAndScroll(wallet, LIST, false);
		waitFor(() -> items(wallet, LIST).getCount() == 15);
	}

	/** 余额和记录还没回来就关掉的钱包，不再收到它们 */
	@Test
	public void aClosedWalletGetsNoReply() throws Exception {
		loginAs("1");
		ActivityController<E4_QianBaoActivity> controller;
		// Holding the lock on server keeps its replies back until the block ends, so the activity
		// is finished and destroyed before any reply can reach it.
		synchronized (server) {
			controller = Robolectric.buildActivity(E4_QianBaoActivity.class).setup();
			controller.get().finish();
			controller.pause().stop().destroy();
		}
		// Once the requests have completed, the empty balance text and empty list show the late
		// replies were dropped.
		waitForRequests();
		assertEquals("", text(controller.get(), R.id.e4_activity_qianbao_txtmoney));
		assertEquals(0, items(controller.get(), LIST).getCount());
	}
}
