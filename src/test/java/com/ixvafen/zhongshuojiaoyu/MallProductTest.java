/*
 * Tests the product detail screen and holds the static helpers the other mall tests import. click
 * finds a view by id inside an activity, dialog or view; item builds a list row; toast reads the
 * last toast; shows searches a view tree for text; values, row and rows read intent extras or rows
 * of the fake server's tables. The tests cover favourite toggling, spec choice, adding to the
 * cart, buy-now and sharing. They also cover the path for a visitor who has not logged in.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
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
		// Spec tags are added only once the detail request returns; until then the layout has no
		// children.
		waitFor(() -> specs.getChildCount() > 0);
		return detail;
	}

	/** 点界面、对话框或视图里的 id */
	static void click(Object where, int id) {
		(where instanceof Activity ? ((Activity) where).findViewById(id) : where instanceof Dialog
				? ((Dialog) where).findViewById(id) : ((View) where).findViewById(id)).performClick();
	}

	/** 列表第 position 行的视图（绑定着这一行的点击） */
	static View item(AdapterView<?> list, int position) {
		// A null convertView makes the adapter build a fresh view, bound with this row's click
		// listeners, without the list being laid out.
		return list.getAdapter().getView(position, null, list);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** 视图树里有一个显示着 text 的 TextView */
	static boolean shows(View view, String text) {
		// The search is depth-first: a match on the view itself ends it, otherwise every child of
		// a ViewGroup is searched. A plain View with no match returns false.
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

	/** 一行（或一个 Intent）里几个字段的值，以空格隔开 */
	static String values(Object row, String... fields) {
		StringBuilder values = new StringBuilder();
		for (String field : fields) {
			// Values are joined with single spaces; for example, a buy intent's tag and
			// production_id give "single 1". A missing extra appears as "null", while a missing
			// JSON field makes get return null and getAsString throw.
			values.append(values.length() > 0 ? " " : "").append(row instanceof Intent ? ((Intent) row).getStringExtra(field)
					: ((JsonObject) row).get(field).getAsString());
		}
		return values.toString();
	}

	/** 表里 idField 为 id 的那一行 */
	static JsonObject row(String table, String idField, String id) {
		// Takes the first match. With no match, get(0) throws, so this suits only rows that must
		// exist.
		return rows(table, idField, id).get(0);
	}

	static List<JsonObject> rows(String table, String field, String value) {
		List<JsonObject> rows = server.rows(table);
		// Values are compared as strings, so numeric ids match by their text form.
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
		click(detail, R.id.c1_1_activity_shangpindetail_llshoucang);
		waitFor(() -> "取消收藏成功".equals(toast()));
		assertEquals(1, rows("production_favorite", "member_id", "1").size());

		ViewGroup specs = detail.findViewById(R.id.main_rl);
		// Choosing the second spec shows its 72.00 price. Adding to the cart then creates shopcart
		// 4 with member 1, product 1, spec 2 and quantity 1.
		specs.getChildAt(1).performClick();
		assertEquals("￥72.00", text(detail, R.id.c1_1_activity_shangpindetail_txtprice));
		click(detail, R.id.c1_1_activity_shangpindetail_jiarugouwuche);
		waitFor(() -> "加入购物车成功".equals(toast()));
		assertEquals("1 1 2 1", values(row("shopcart", "shopcart_id", "4"), "member_id", "production_id", "specs_id", "number"));

		// Buy-now passes the chosen spec's index, name and price to the confirmation screen in
		// single mode.
		click(detail, R.id.c1_1_activity_shangpindetail_lijigoumai);
		Intent buy = shadowOf(detail).getNextStartedActivity();
		assertEquals(D2_QueRenDingDanActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("single 1 1 黑色 10ml 72.00", values(buy, "tag", "production_id", "curPosition", "specs", "specsprice"));

		click(detail, R.id.c1_1_activity_shangpindetail_llfx);
		Intent share = shadowOf(detail).getNextStartedActivity();
		// Sharing starts a chooser whose wrapped intent is a SEND action.
		assertTrue(share.getParcelableExtra(Intent.EXTRA_INTENT).toString().contains("SEND"));
	}

	@Test
	public void noSpecShowsHintAndLoggedOutGoesToLogin() {
		// No login here. Adding without a spec opens the spec dialog and starts nothing. After a
		// spec is chosen, the add sends the visitor to login, and the shopcart table keeps its
		// three rows.
		C1_1_ShangPinDetailActivity detail = detail("3");
		click(detail, R.id.c1_1_activity_shangpindetail_jiarugouwuche);
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择规格"));
		assertNull(shadowOf(detail).getNextStartedActivity());
		((ViewGroup) detail.findViewById(R.id.main_rl)).getChildAt(0).performClick();
		click(detail, R.id.c1_1_activity_shangpindetail_jiarugouwuche);
		assertEquals(E3_LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, server.rows("shopcart").size());

		// The cart button opens the main screen on tab 3, the cart.
		click(detail, R.id.right_btn);
		Intent cart = shadowOf(detail).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals(3, cart.getIntExtra("position", 0));
	}
}
