/*
 * Exercises the mall order list and the payment screen against the fake server's orders and member
 * tables. The list test walks orders through each row action and reads statuses back with status.
 * The payment test builds the payment screen with pay, which chooses a method radio button and
 * presses the pay button. It then checks three outcomes: a refusal leaves the order alone, a
 * third-party route hands a charge to the payment activity, and a wallet payment settles the
 * order.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.click;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.item;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.row;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.rows;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.toast;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 商城订单：列表、取消、确认收货、删除、付款（E8_ZhiFuActivity）、订单详情 */
public class MallOrderListTest extends AppTestBase {

	private static String status(String ordersId) {
		return values(row("orders", "orders_id", ordersId), "order_status");
	}

	/**
	 * The pay button is pressed right after the method is chosen. What follows is asynchronous, so
	 * the caller must wait for it.
	 */
	private static E8_ZhiFuActivity pay(String ordersId, String price, int method) {
		Intent intent = new Intent().putExtra("orders_id", ordersId).putExtra("course_name", "店铺").putExtra("price", price);
		E8_ZhiFuActivity pay = Robolectric.buildActivity(E8_ZhiFuActivity.class, intent).setup().get();
		pay.findViewById(method).performClick();
		click(pay, R.id.a11_1_1_activity_zhifu_txtzhifu);
		return pay;
	}

	@Test
	public void listCancelConfirmDeletePayAndDetail() {
		loginAs("1");
		E8_ShangChengDingDanActivity orders = Robolectric.buildActivity(E8_ShangChengDingDanActivity.class).setup().get();
		ListView list = orders.findViewById(R.id.e8_activity_shangchengdingdan_listview);
		waitFor(() -> list.getAdapter().getCount() == 4);
		// 新的在前：5 待付款、3 已完成、2 待收货、1 待付款；getView 不再自己通知数据变了
		int[] changes = new int[1];
		// The observer counts notifications, so the test can show that merely building a row view
		// with getView triggers none.
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		View first = item(list, 0);
		assertEquals(0, changes[0]);
		assertEquals("等待买家付款", text(first, R.id.e8_itemfragment_shangchengdingdan_listview_item_txtpaystate));

		// Cancelling order 5 drops it from the list (4 rows to 3) and stores "5" as its status.
		// Order 3 is then row 0 and order 2 is row 1.
		click(first, R.id.e8_itemfragment_shangchengdingdan_listview_item_imgquxiaodingdan);
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("5", status("5"));
		click(item(list, 1), R.id.e8_itemfragment_shangchengdingdan_listview_item_imgshuoshuo);
		waitFor(() -> "4".equals(status("2")));
		// Order 3 is at row 0 after the cancel, and deleting it removes its row from the orders
		// table.
		click(item(list, 0), R.id.e8_itemfragment_shangchengdingdan_listview_item_imgshanchudingdan);
		waitFor(() -> rows("orders", "orders_id", "3").isEmpty());

		// The last row is order 1, still unpaid. Its pay button starts the payment screen with the
		// order id, shop name and price.
		View unpaid = item(list, list.getAdapter().getCount() - 1);
		click(unpaid, R.id.e8_itemfragment_shangchengdingdan_listview_item_imgfukuan);
		Intent pay = shadowOf(orders).getNextStartedActivity();
		assertEquals(E8_ZhiFuActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("1 临沂美业供应商 39.00", values(pay, "orders_id", "course_name", "price"));

		((ListView) unpaid.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_listview)).performItemClick(null, 0, 0);
		Intent open = shadowOf(orders).getNextStartedActivity();
		A_1_1_ShangPinXiangQingActivity detail = Robolectric.buildActivity(A_1_1_ShangPinXiangQingActivity.class, open).setup().get();
		waitFor(() -> !text(detail, R.id.d2_activity_querendingdan_txtxuanzeshouhuodizhi).isEmpty());
		assertEquals("20240301000001", text(detail, R.id.d2_activity_querendingdan_txtxuanzeshouhuodizhi));
		assertEquals("山东省临沂市兰山区北京路8号", text(detail, R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi));
		assertEquals("到店自提", text(detail, R.id.d2_singlequerendingdan_listview_item_txtpeisongfangshi));
		assertEquals("￥39.00", text(detail, R.id.d2_activity_querendingdan_listview_item_txtsummoney));
	}

	@Test
	public void payFromWalletOrThroughPingpp() {
		loginAs("1");
		// Paying 1280.00 from a wallet that cannot cover it fails with a toast. The screen stays
		// open and order 5 stays at status 1.
		E8_ZhiFuActivity refused = pay("5", "1280.00", R.id.a11_1_1_activity_zhifu_rbqb);
		waitFor(() -> "支付失败".equals(toast()));
		assertFalse(refused.isFinishing());
		assertEquals("1", status("5"));

		E8_ZhiFuActivity alipay = pay("5", "1280.00", R.id.a11_1_1_activity_zhifu_rbzhifubao);
		Intent[] charge = new Intent[1];
		waitFor(() -> (charge[0] = shadowOf(alipay).getNextStartedActivity()) != null);
		// The charge carries the amount in cents: 1280.00 × 100 = 128000. The order stays unpaid
		// until a payment result comes back.
		assertTrue(charge[0].getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("\"amount\":128000"));
		assertEquals("1", status("5"));

		// Paying 39.00 from the wallet succeeds: the screen finishes, order 1 becomes status 2,
		// and the balance drops to 61.00, that is 100 − 39.
		E8_ZhiFuActivity wallet = pay("1", "39.00", R.id.a11_1_1_activity_zhifu_rbqb);
		waitFor(wallet::isFinishing);
		assertEquals("支付成功", toast());
		assertEquals("2", status("1"));
		assertEquals("61.00", values(row("member", "member_id", "1"), "wallet_balance"));
	}
}
