/*
 * Drives the cart tab of the main screen and checks what it shows and what the fake server's
 * shopcart table holds afterwards. Each test logs in as member 1, opens tab 3 and waits until both
 * cart rows are bound before touching anything, because the list fills from a request. The row and
 * table helpers come from MallProductTest.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.click;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.item;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.row;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.rows;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.toast;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.values;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 购物车页（标签 3）：勾选、全选、改数量、删除、结算 */
public class MallCartTest extends AppTestBase {

	@Test
	public void tickChangeCountDeleteAndCheckOut() {
		loginAs("1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 3)).setup().get();
		ListView cart = main.findViewById(R.id.list_shoppingcar);
		// The rows arrive asynchronously, so clicking before both are bound would hit an empty or
		// partial adapter.
		waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getCount() == 2);
		View checkAll = main.findViewById(R.id.im_checkall);

		// 全选：2 × 68 + 39；取消一行后再全选，合计不重复相加
		checkAll.performClick();
		assertEquals("￥175.00", text(main, R.id.tv_sumgoods));
		// Unticking row 1 drops its 39 and leaves 2 × 68 = 136. Ticking all again must give 175,
		// not 175 + 136.
		click(item(cart, 1), R.id.children_cb);
		assertEquals("136.00", text(main, R.id.tv_sumgoods));
		checkAll.performClick();
		assertEquals("￥175.00", text(main, R.id.tv_sumgoods));

		// The plus button on row 1 (shopcart 2) raises its quantity from 1 to 2, so the ticked sum
		// grows by one more 39: 175 + 39 = 214. The server update lands later, so it is awaited
		// separately.
		click(item(cart, 1), R.id.jiabt);
		assertEquals("214.00", text(main, R.id.tv_sumgoods));
		waitFor(() -> values(row("shopcart", "shopcart_id", "2"), "number").equals("2"));

		click(main, R.id.tv_jiesuan);
		// With every row ticked, checkout starts the order screen in "many" mode and passes the
		// ticked shopcart ids in list order.
		Intent order = shadowOf(main).getNextStartedActivity();
		assertEquals(D2_QueRenDingDanActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("many", order.getStringExtra("tag"));
		assertEquals(Arrays.asList("1", "2"), order.getStringArrayListExtra("shopcart_id"));

		// Row 0 is ticked after the select-all, so this click unticks it. The delete then removes
		// only shopcart 2, which leaves shopcart 1 as member 1's single row.
		click(item(cart, 0), R.id.children_cb);
		click(main, R.id.d1_fragment_shanchu);
		waitFor(() -> "删除成功".equals(toast()) && cart.getAdapter().getCount() == 1);
		assertEquals("1", values(rows("shopcart", "member_id", "1").get(0), "shopcart_id"));
		assertEquals(1, rows("shopcart", "member_id", "1").size());
	}

	@Test
	public void quantityStopsAtOneAndNothingTickedIsRefused() {
		loginAs("1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 3)).setup().get();
		ListView cart = main.findViewById(R.id.list_shoppingcar);
		waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getCount() == 2);
		// Row 1 already has quantity 1, so minus is refused with a toast and the stored number
		// stays 1. With nothing ticked, checkout is refused as well and starts no activity.
		click(item(cart, 1), R.id.jianbt);
		assertEquals("受不了了，宝贝不能再减少了哦~", toast());
		click(main, R.id.tv_jiesuan);
		assertEquals("请选择商品", toast());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		assertEquals("1", values(row("shopcart", "shopcart_id", "2"), "number"));
	}

	/** 删除的回复还没到就关掉主界面：回复不再送到已离开的购物车 */
	@Test
	public void closingBeforeTheDeleteRepliesDropsTheReply() throws Exception {
		loginAs("1");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 3)).setup();
		ListView cart = controller.get().findViewById(R.id.list_shoppingcar);
		waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getCount() == 2);
		click(item(cart, 0), R.id.children_cb);
		// The delete click and the whole teardown run inside one block synchronized on server, so
		// nothing else that locks server runs between them. waitForRequests then lets the delete
		// finish, and it still removes the row on the server.
		synchronized (server) {
			click(controller.get(), R.id.d1_fragment_shanchu);
			controller.get().finish();
			controller.pause().stop().destroy();
		}
		waitForRequests();
		assertEquals(1, rows("shopcart", "member_id", "1").size());
	}
}
