package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvafen.zhongshuojiaoyu.custome.TagFlowLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 商品详情：收藏、选规格加入购物车、立即购买、分享 */
public class MallProductTest extends AppTestBase {

	static C1_1_ShangPinDetailActivity detail(String productionId) {
		Intent intent = new Intent().putExtra("production_id", productionId);
		C1_1_ShangPinDetailActivity detail = Robolectric.buildActivity(C1_1_ShangPinDetailActivity.class, intent).setup().get();
		TagFlowLayout specs = detail.findViewById(R.id.main_rl);
		waitFor(() -> specs.getChildCount() > 0);
		return detail;
	}

	static String text(android.app.Activity activity, int id) {
		return textIn(activity.getWindow().getDecorView(), id);
	}

	static String textIn(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** 视图树里有一个显示着 text 的 TextView */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	static List<JsonObject> rows(String table, String field, String value) {
		List<JsonObject> rows = server.rows(table);
		rows.removeIf(row -> !row.get(field).getAsString().equals(value));
		return rows;
	}

	@Test
	public void favouriteSpecCartBuyNowAndShare() {
		loginAs("1");
		C1_1_ShangPinDetailActivity detail = detail("1");
		assertEquals("植物纹绣色料", text(detail, R.id.c1_1_activity_shangpindetail_txtchanpinname));
		assertEquals("中硕官方旗舰店", text(detail, R.id.c1_1_activity_shangpindetail_txtshopname));
		// 会员 1 已收藏商品 1：再点一下取消
		waitFor(() -> detail.is_favorite == 1);
		detail.findViewById(R.id.c1_1_activity_shangpindetail_llshoucang).performClick();
		waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, rows("production_favorite", "member_id", "1").size());

		ViewGroup specs = detail.findViewById(R.id.main_rl);
		specs.getChildAt(1).performClick();
		assertEquals("￥72.00", text(detail, R.id.c1_1_activity_shangpindetail_txtprice));
		detail.findViewById(R.id.c1_1_activity_shangpindetail_jiarugouwuche).performClick();
		waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
		List<JsonObject> cart = rows("shopcart", "member_id", "1");
		assertEquals(3, cart.size());
		assertEquals("2", cart.get(2).get("specs_id").getAsString());

		detail.findViewById(R.id.c1_1_activity_shangpindetail_lijigoumai).performClick();
		Intent buy = shadowOf(detail).getNextStartedActivity();
		assertEquals(D2_QueRenDingDanActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("single", buy.getStringExtra("tag"));
		assertEquals("1", buy.getStringExtra("production_id"));
		assertEquals("1", buy.getStringExtra("curPosition"));
		assertEquals("黑色 10ml", buy.getStringExtra("specs"));
		assertEquals("72.00", buy.getStringExtra("specsprice"));

		detail.findViewById(R.id.c1_1_activity_shangpindetail_llfx).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertTrue(share.getParcelableExtra(Intent.EXTRA_INTENT).toString().contains("SEND"));
	}

	@Test
	public void noSpecShowsHintAndLoggedOutGoesToLogin() {
		C1_1_ShangPinDetailActivity detail = detail("3");
		detail.findViewById(R.id.c1_1_activity_shangpindetail_jiarugouwuche).performClick();
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择规格"));
		assertNull(shadowOf(detail).getNextStartedActivity());
		((ViewGroup) detail.findViewById(R.id.main_rl)).getChildAt(0).performClick();
		detail.findViewById(R.id.c1_1_activity_shangpindetail_jiarugouwuche).performClick();
		assertEquals(E3_LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, server.rows("shopcart").size());

		detail.findViewById(R.id.right_btn).performClick();
		Intent cart = shadowOf(detail).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals(3, cart.getIntExtra("position", 0));
	}
}
