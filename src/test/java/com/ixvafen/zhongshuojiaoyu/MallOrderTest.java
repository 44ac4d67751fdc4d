/*
 * Covers the order confirmation screen in its single-product and cart modes against the fake
 * server. confirm logs in as member 1 and waits until the line list and default address are bound;
 * delivery drives one line's delivery-method dialog. The tests check that an order needs a
 * delivery method and that the chosen address, method, total and leave-word text reach the orders
 * table. They also check how each payment route ends: a wallet payment finishes the screen, a
 * third-party route starts the payment activity with a charge, and a server refusal shows the
 * server's message without starting a payment.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.click;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.item;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.row;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.rows;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.toast;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** 确认订单：收货地址、配送方式、下单，钱包支付或 Ping++ */
public class MallOrderTest extends AppTestBase {

	private static D2_QueRenDingDanActivity confirm(Intent intent) {
		loginAs("1");
		D2_QueRenDingDanActivity d2 = Robolectric.buildActivity(D2_QueRenDingDanActivity.class, intent).setup().get();
		ListView lines = d2.findViewById(R.id.d2_activity_querendingdan_listview);
		// The lines and the address come from separate requests, so the wait needs both.
		waitFor(() -> lines.getAdapter().getCount() > 0 && !text(d2, R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi).isEmpty());
		return d2;
	}

	/** 在第 position 行点配送方式，选第 item 项并确定 */
	private static void delivery(Activity d2, int position, int id, int item) {
		ListView lines = d2.findViewById(R.id.d2_activity_querendingdan_listview);
		click(item(lines, position), id);
		// The delivery choice is a list dialog: the item is clicked, then confirmed with the
		// positive button.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs anything the dialog callbacks posted before the row is
		// rebuilt.
		shadowOf(Looper.getMainLooper()).idle();
		// The returned view is discarded; calling getView again only rebinds the row after the
		// choice.
		item(lines, position);
	}

	private static String wallet() {
		return values(row("member", "member_id", "1"), "wallet_balance");
	}

	@Test
	public void buyNowPicksAddressAndPaysFromWallet() {
		D2_QueRenDingDanActivity d2 = confirm(new Intent().putExtra("tag", "single").putExtra("production_id", "3")
				.putExtra("curPosition", "0").putExtra("specs", "10片装").putExtra("specsprice", "39.00"));
		assertEquals("山东省临沂市兰山区北京路8号", text(d2, R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi));

		// Tapping the address opens the address picker. Its result is handed back by hand with
		// receiveResult, because Robolectric does not run the started activity or route its
		// result.
		click(d2, R.id.e2_1_activity_shuoshuodizhi_listview_item_rl);
		Intent pick = shadowOf(d2).getNextStartedActivity();
		D2_1_BianJiShouHuoDiZhiActivity picker = Robolectric.buildActivity(D2_1_BianJiShouHuoDiZhiActivity.class, pick).setup().get();
		ListView addresses = picker.findViewById(R.id.e2_1_activity_shouhuodizhi_listview);
		waitFor(() -> addresses.getAdapter().getCount() == 2);
		// Choosing the second address finishes the picker, and the confirmation screen then shows
		// that address's recipient.
		addresses.performItemClick(null, 1, 1);
		assertTrue(picker.isFinishing());
		shadowOf(d2).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("李四", text(d2, R.id.e2_1_activity_shuoshuodizhi_listview_item_txtname));

		click(d2, R.id.d2_activity_querendingdan_rbqianbao);
		// Without a delivery method, the order is refused before any request is sent.
		click(d2, R.id.d2_activity_querendingdan_txtquerendingdan);
		assertEquals("请选择配送方式", toast());
		delivery(d2, 0, R.id.d2_singlequerendingdan_listview_item_txtpeisongfangshi, 2);
		ListView lines = d2.findViewById(R.id.d2_activity_querendingdan_listview);
		((TextView) item(lines, 0).findViewById(R.id.d2_singlequerendingdan_listview_item_et)).setText("放\"门口\" & 1+1\\");
		// 42.0 is the 39.00 spec price plus 3 from the chosen delivery option.
		assertEquals("￥42.0", text(d2, R.id.d2_activity_querendingdan_txtsumprice));
		click(d2, R.id.d2_activity_querendingdan_txtquerendingdan);
		waitFor(d2::isFinishing);
		assertEquals("支付成功", toast());
		// The wallet falls from 100.00 to 58.00, that is 100 − 42. The new order is the sixth row
		// of orders.
		assertEquals("58.00", wallet());
		assertEquals("2 3 42.00 2 放\"门口\" & 1+1\\", values(server.rows("orders").get(5), "address_id", "shipping_method", "orders_total", "order_status", "leave_word"));
	}

	@Test
	public void cartCheckoutPlacesOneOrderPerShopThroughPingpp() {
		Intent cart = new Intent().putExtra("tag", "many")
				.putStringArrayListExtra("shopcart_id", new ArrayList<String>(Arrays.asList("1", "2")));
		// 第一次结算选了配送方式后返回、不付款：第二次结算没选配送方式就不能下单
		ActivityController<D2_QueRenDingDanActivity> first = Robolectric.buildActivity(D2_QueRenDingDanActivity.class, cart);
		loginAs("1");
		ListView firstLines = first.setup().get().findViewById(R.id.d2_activity_querendingdan_listview);
		waitFor(() -> firstLines.getAdapter().getCount() == 2);
		delivery(first.get(), 0, R.id.d2_activity_querendingdan_listview_item_txtpeisongfangshi, 0);
		delivery(first.get(), 1, R.id.d2_activity_querendingdan_listview_item_txtpeisongfangshi, 0);
		// Destroying the first screen without paying must not leave its delivery choices behind
		// for the second screen.
		first.pause().stop().destroy();
		D2_QueRenDingDanActivity d2 = confirm(cart);
		click(d2, R.id.d2_activity_querendingdan_rbzhifubao);
		click(d2, R.id.d2_activity_querendingdan_txtquerendingdan);
		assertEquals("请选择配送方式", toast());
		assertEquals("共2件商品", text(d2, R.id.d2_activity_querendingdan_txtgongjishangpin));
		delivery(d2, 0, R.id.d2_activity_querendingdan_listview_item_txtpeisongfangshi, 0);
		delivery(d2, 1, R.id.d2_activity_querendingdan_listview_item_txtpeisongfangshi, 1);
		ListView lines = d2.findViewById(R.id.d2_activity_querendingdan_listview);
		((TextView) item(lines, 0).findViewById(R.id.d2_activity_querendingdan_listview_item_et)).setText("放\"门口\" & 1+1\\");
		// 185.00 is the sum of the two shop orders created below: 146.00 for shop 1 and 39.00 for
		// shop 2.
		assertEquals("￥185.00", text(d2, R.id.d2_activity_querendingdan_txtsumprice));

		click(d2, R.id.d2_activity_querendingdan_txtquerendingdan);
		Intent[] pay = new Intent[1];
		// Placing the orders is asynchronous, so the start of the payment activity is polled until
		// it appears.
		waitFor(() -> (pay[0] = shadowOf(d2).getNextStartedActivity()) != null);
		assertEquals(d2.getPackageName() + ".wxapi.WXPayEntryActivity", pay[0].getComponent().getClassName());
		assertTrue(pay[0].getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("\"alipay\""));
		List<JsonObject> orders = server.rows("orders");
		// One order per shop is added to the five existing ones, and the leave word goes only to
		// the shop of row 0. The ordered cart rows are removed.
		assertEquals(7, orders.size());
		assertEquals("1 146.00 放\"门口\" & 1+1\\", values(orders.get(5), "shop_id", "orders_total", "leave_word"));
		assertEquals("2 39.00 1", values(orders.get(6), "shop_id", "orders_total", "order_status"));
		assertEquals(0, rows("shopcart", "member_id", "1").size());
		// A failed payment result is shown as a toast, and the wallet stays at 100.00 because only
		// the third-party route was used.
		shadowOf(d2).receiveResult(pay[0], Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
		assertEquals("fail", toast());
		assertEquals("100.00", wallet());
	}

	/** 服务端拒绝下单：显示它的话，不当作 charge 交给支付 */
	@Test
	public void refusedOrderShowsTheReasonAndStartsNoPayment() {
		D2_QueRenDingDanActivity d2 = confirm(new Intent().putExtra("tag", "single").putExtra("production_id", "5")
				.putExtra("curPosition", "0").putExtra("specs", "平装").putExtra("specsprice", "45.00"));
		delivery(d2, 0, R.id.d2_singlequerendingdan_listview_item_txtpeisongfangshi, 1);
		click(d2, R.id.d2_activity_querendingdan_rbweixin);
		click(d2, R.id.d2_activity_querendingdan_txtquerendingdan);
		// The server refuses product 5, so the reason is shown, no payment activity starts and no
		// order row is added.
		waitFor(() -> "商品已下架".equals(toast()));
		assertNull(shadowOf(d2).getNextStartedActivity());
		assertEquals(5, server.rows("orders").size());
	}
}
