package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.rows;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 购物车页（标签 3）：勾选、全选、改数量、删除、结算 */
public class MallCartTest extends AppTestBase {

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void tickChangeCountDeleteAndCheckOut() {
		loginAs("1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 3)).setup().get();
		ListView cart = main.findViewById(R.id.list_shoppingcar);
		waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getCount() == 2);
		View checkAll = main.findViewById(R.id.im_checkall);

		// 全选：2 × 68 + 39；取消一行后再全选，合计不重复相加
		checkAll.performClick();
		assertEquals("￥175.00", text(main, R.id.tv_sumgoods));
		row(cart, 1).findViewById(R.id.children_cb).performClick();
		assertEquals("136.00", text(main, R.id.tv_sumgoods));
		checkAll.performClick();
		assertEquals("￥175.00", text(main, R.id.tv_sumgoods));

		row(cart, 1).findViewById(R.id.jiabt).performClick();
		assertEquals("214.00", text(main, R.id.tv_sumgoods));
		waitFor(() -> rows("shopcart", "shopcart_id", "2").get(0).get("number").getAsString().equals("2"));

		main.findViewById(R.id.tv_jiesuan).performClick();
		Intent order = shadowOf(main).getNextStartedActivity();
		assertEquals(D2_QueRenDingDanActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("many", order.getStringExtra("tag"));
		assertEquals(Arrays.asList("1", "2"), order.getStringArrayListExtra("shopcart_id"));

		row(cart, 0).findViewById(R.id.children_cb).performClick();
		main.findViewById(R.id.d1_fragment_shanchu).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && cart.getAdapter().getCount() == 1);
		assertEquals(1, rows("shopcart", "member_id", "1").size());
		assertEquals("1", rows("shopcart", "member_id", "1").get(0).get("shopcart_id").getAsString());
	}

	@Test
	public void quantityStopsAtOneAndNothingTickedIsRefused() {
		loginAs("1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 3)).setup().get();
		ListView cart = main.findViewById(R.id.list_shoppingcar);
		waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getCount() == 2);
		row(cart, 1).findViewById(R.id.jianbt).performClick();
		assertEquals("受不了了，宝贝不能再减少了哦~", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.tv_jiesuan).performClick();
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		assertEquals("1", rows("shopcart", "shopcart_id", "2").get(0).get("number").getAsString());
	}
}
