/*
 * Drives the alliance order list screen and its edit screen against the stub server, with member 1
 * logged in before each test. Every wait compares the adapter's row count, and that count always
 * includes the list's header and footer, so two orders show as four rows. The first test reloads
 * the list and forces a relayout before the reply arrives. The second ticks a row and deletes it.
 * The third logs in as member 2 and pulls up twice on both screens to page through that member's
 * orders.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 联盟订单：列表、加载更多、编辑（勾选后删除） */
public class AllianceOrderTest extends AppTestBase {

	@Before
	public void login() {
		loginAs("1");
	}

	/**
	 * The id names the PullToRefreshListView wrapper, so the inner ListView is unwrapped here. Its
	 * adapter count includes the header and footer rows.
	 */
	private static ListView list(BaseActivity screen, int id) {
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	@Test
	public void listShowsTheMembersPaidOrdersAndLoadingMoreKeepsThem() {
		E7_WenXiuLianMengDingDanActivity orders = launch(E7_WenXiuLianMengDingDanActivity.class);
		ListView listview = list(orders, R.id.e7_activity_wenxiulianmengdingdan_listview);
		waitFor(() -> listview.getAdapter().getCount() == 2 + 2);// 两个订单与列表的头、尾
		// Position 0 is the header, so position 1 is the first order's row.
		TextView date = listview.getAdapter().getView(1, null, listview)
				.findViewById(R.id.e7_activity_wenxiulianmengdingdan_listview_item_txtdate);
		assertEquals("2024-03-01", date.getText().toString());

		// Runs the screen's refresh runnable directly on the test thread. The list must come back
		// to the same four rows without any toast.
		orders.new RefredshDataRunnable(null, true).run();
		relayout(listview);// 回复到来之前列表重新布局
		waitFor(() -> listview.getAdapter().getCount() == 2 + 2);
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		// On the list screen the right text button only opens the edit screen and deletes nothing.
		orders.findViewById(R.id.right_text_btn).performClick();
		assertEquals(E7_1_DingDanBianJiActivity.class.getName(),
				shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editDeletesOnlyTheTickedOrdersAndAsksWhenNoneIsTicked() {
		E7_1_DingDanBianJiActivity edit = launch(E7_1_DingDanBianJiActivity.class);
		ListView listview = list(edit, R.id.e7_1_activity_dingdanbianji_listview);
		waitFor(() -> listview.getAdapter().getCount() == 2 + 2);
		// Same reload-and-relayout sequence as on the list screen, here with false as the second
		// argument.
		edit.new RefredshDataRunnable(null, false).run();
		relayout(listview);
		waitFor(() -> listview.getAdapter().getCount() == 2 + 2);
		// With nothing ticked, delete only shows a toast and the list keeps its rows.
		edit.findViewById(R.id.right_text_btn).performClick();
		assertEquals("请选择要删除的订单", ShadowToast.getTextOfLatestToast());

		// Clicking position 1, the first order after the header, ticks it for deletion.
		listview.performItemClick(null, 1, 1);
		edit.findViewById(R.id.right_text_btn).performClick();
		// One order plus header and footer gives three rows once the delete has gone through.
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && listview.getAdapter().getCount() == 1 + 2);
		// The stub's unionorder table is left with 28 rows, and its first row is now order 2. So
		// only the ticked order was removed.
		assertEquals(28, server.rows("unionorder").size());
		assertEquals("2", server.rows("unionorder").get(0).get("order_id").getAsString());
	}

	/** 会员 2 有 26 个订单：每次上拉多显示 10 个，直到全部显示 */
	@Test
	public void eachPullUpShowsMoreOrdersOnBothScreens() {
		// Worked numbers: the first page shows 15 orders, a pull-up adds 10 (15 + 10 = 25), and a
		// second pull-up adds the last one (26). Each count is checked with the header and footer
		// added.
		loginAs("2");
		BaseActivity[] screens = { launch(E7_WenXiuLianMengDingDanActivity.class), launch(E7_1_DingDanBianJiActivity.class) };
		int[] lists = { R.id.e7_activity_wenxiulianmengdingdan_listview, R.id.e7_1_activity_dingdanbianji_listview };
		for (int i = 0; i < 2; i++) {
			ListView listview = list(screens[i], lists[i]);
			waitFor(() -> listview.getAdapter().getCount() == 15 + 2);
			// pull calls the screen's load-more listener directly, so no touch gesture is
			// involved.
			pull(screens[i].findViewById(lists[i]), true);
			waitFor(() -> listview.getAdapter().getCount() == 25 + 2);
			pull(screens[i].findViewById(lists[i]), true);
			waitFor(() -> listview.getAdapter().getCount() == 26 + 2);
		}
	}
}
