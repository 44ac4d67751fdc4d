/*
 * Runs member 1's favourites screen. Tapping a cell opens the product, and the right title button
 * toggles edit mode. In edit mode, taps select cells and the button deletes the selection on the
 * server.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.click;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.rows;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.toast;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.values;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 收藏产品：列表、打开商品、编辑后删除选中的 */
public class MallFavouriteTest extends AppTestBase {

	@Test
	public void openEditAndDelete() {
		loginAs("1");
		E9_ShouCangChanPinActivity favourites = Robolectric.buildActivity(E9_ShouCangChanPinActivity.class).setup().get();
		GridView grid = favourites.findViewById(R.id.e9_activity_shoucangchanpin_gridview);
		waitFor(() -> grid.getAdapter().getCount() == 2);
		// Outside edit mode, a tap opens the product detail with the tapped favourite's production
		// id.
		grid.performItemClick(null, 1, 1);
		Intent open = shadowOf(favourites).getNextStartedActivity();
		assertEquals(C1_1_ShangPinDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("3", open.getStringExtra("production_id"));

		click(favourites, R.id.right_text_btn);
		assertEquals("删除", text(favourites, R.id.right_text_btn));
		// In edit mode with nothing selected, the delete is refused with a toast.
		click(favourites, R.id.right_text_btn);
		assertEquals("没有任何选中项，不能执行删除操作", toast());
		// The same tap now selects the cell instead of opening it. After a successful delete, the
		// button returns to its edit label and only product 1 remains.
		grid.performItemClick(null, 1, 1);
		click(favourites, R.id.right_text_btn);
		waitFor(() -> "删除成功".equals(toast()) && grid.getAdapter().getCount() == 1);
		assertEquals("编辑", text(favourites, R.id.right_text_btn));
		assertEquals("1", values(rows("production_favorite", "member_id", "1").get(0), "production_id"));
	}
}
