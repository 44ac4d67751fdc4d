/*
 * Tests the referral centre, the commission list and the level-one and level-two member lists for
 * member 1. The centre shows totals and counts once loaded. Clicking its sections starts the
 * commission or member screens, which next builds from the started Intent. assertCommissions
 * checks the level and status extras that Intent carried, then the order numbers the list shows. A
 * member row click opens the same commission screen filtered to that member's level. The last test
 * launches while holding server's monitor, checking the loading dialogs in the no-reply case.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.zhongshuojiaoyu.entity.E6_1_YiJiFenXiaoHuiYuan;
import com.ixvafen.zhongshuojiaoyu.entity.E6_YongJin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** 分销中心：统计、按级别与状态的佣金、一级与二级会员 */
public class MeReferralTest extends MeTestBase {

	/**
	 * List ids of the commission screen and the two member screens, passed to items and pull.
	 */
	private static final int COMMISSIONS = R.id.e6_activity_cishanjijinhui_listview;
	private static final int LEVEL1 = R.id.e6_1_activity_yijifenxiaohuiyuan_listview;
	private static final int LEVEL2 = R.id.e6_2_activity_erjifenxiaohuiyuan_listview;

	/** 点列表的一行，打开这一级会员的已完成佣金 */
	private static E6_1_YongJinActivity clickRow(Activity members, int list) {
		// Position 1 is the first member, because the refreshable view counts its loading header
		// as position 0.
		ListView view = ((PullToRefreshListView) members.findViewById(list)).getRefreshableView();
		// The row view is null here, since only the list's item-click handling is being driven.
		view.performItemClick(null, 1, 0);
		return next(members, E6_1_YongJinActivity.class);
	}

	/**
	 * Checks the level and status extras first. It then waits until the list holds exactly as many
	 * rows as numbers given, and compares order numbers in list order.
	 */
	private static void assertCommissions(E6_1_YongJinActivity commissions, String level, String status, String... numbers) {
		assertEquals(level, commissions.getIntent().getStringExtra("member_level"));
		assertEquals(status, commissions.getIntent().getStringExtra("order_status"));
		waitFor(() -> items(commissions, COMMISSIONS).getCount() == numbers.length);
		for (int i = 0; i < numbers.length; i++) {
			assertEquals(numbers[i], ((E6_YongJin) items(commissions, COMMISSIONS).getItem(i)).getOrder_number());
		}
	}

	@Test
	public void centreShowsTotalsCommissionsAndBothLevelsOfMembers() {
		loginAs("1");
		E6_FenXiaoZhongXinActivity centre = Robolectric.buildActivity(E6_FenXiaoZhongXinActivity.class).setup().get();
		// Waits for two of the totals before reading the rest.
		waitFor(() -> text(centre, R.id.e6_activity_fenxiaozhongxin_txtconsume).equals("￥1010.00")
				&& text(centre, R.id.e6_activity_fenxiaozhongxin_txtyue).equals("￥100.00"));
		assertEquals("￥77.00", text(centre, R.id.e6_activity_fenxiaozhongxin_txtbrokerage));
		assertEquals("16人", text(centre, R.id.e6_activity_fenxiaozhongxin_txtyijihuiyuan));
		assertEquals("26人", text(centre, R.id.e6_activity_fenxiaozhongxin_txterjihuiyuan));
		assertEquals("￥11.00", text(centre, R.id.e6_activity_fenxiaozhongxin_txtnopay));
		assertEquals("￥15.00", text(centre, R.id.e6_activity_fenxiaozhongxin_txtpaid));
		assertEquals("￥51.00", text(centre, R.id.e6_activity_fenxiaozhongxin_txtshouhuo));
		assertEquals("13800000001", text(centre, R.id.e5_activity_cishanjijinhui_txtid));
		// The txtjinkahuiyuan view is hidden for member 1.
		assertEquals(View.GONE, centre.findViewById(R.id.e5_activity_cishanjijinhui_txtjinkahuiyuan).getVisibility());

		centre.findViewById(R.id.e6_activity_fenxiaozhongxin_llweifukuan).performClick();
		E6_1_YongJinActivity unpaid = next(centre, E6_1_YongJinActivity.class);
		// The unpaid section opens commissions with level "0" and status "1", listing two orders.
		assertCommissions(unpaid, "0", "1", "DD20240004", "DD20240007");
		ListView unpaidList = ((PullToRefreshListView) unpaid.findViewById(COMMISSIONS)).getRefreshableView();
		// getView with a null convertView inflates a fresh row, so its status text can be read
		// without laying out the list.
		View row = items(unpaid, COMMISSIONS).getView(0, null, unpaidList);
		assertEquals("未付款", text(row, R.id.e6_1_yongjin_listview_item_txtzhuangtai));

		centre.findViewById(R.id.e6_activity_fenxiaozhongxin_llyijihuiyuan).performClick();
		E6_1_YiJiHuiYuanActivity level1 = next(centre, E6_1_YiJiHuiYuanActivity.class);
		waitFor(() -> items(level1, LEVEL1).getCount() == 15);
		E6_1_YiJiFenXiaoHuiYuan first = (E6_1_YiJiFenXiaoHuiYuan) items(level1, LEVEL1).getItem(0);
		assertEquals("13800000002", first.getMember_username());
		assertEquals("1", first.getOrder_count());
		assertEquals("20.00", first.getPercentage());
		// The first level-one member opens commissions with level "1" and status "4".
		assertCommissions(clickRow(level1, LEVEL1), "1", "4", "DD20240001", "DD20240002");

		centre.findViewById(R.id.e6_activity_fenxiaozhongxin_llerjihuiyuan).performClick();
		E6_2_ErJiHuiYuanActivity level2 = next(centre, E6_2_ErJiHuiYuanActivity.class);
		waitFor(() -> items(level2, LEVEL2).getCount() == 15);
		// The level-two list holds the same entity type as level one.
		assertEquals("13800000018", ((E6_1_YiJiFenXiaoHuiYuan) items(level2, LEVEL2).getItem(0)).getMember_username());
		assertCommissions(clickRow(level2, LEVEL2), "2", "4", "DD20240005", "DD20240006");
	}

	/**
	 * 上拉加载下一页，接在已有的会员后面：一级会员原先请求第 2 页、每页 25 条（跳过第 16 到 25 条），
	 * 二级会员原先总是重取第一页的 25 条；下拉重新载入，等回复时滚动列表不出错（会员与佣金的列表
	 * 原先清空了却不通知列表）
	 */
	@Test
	public void pullingUpAppendsTheNextPageAndPullingDownReloads() throws Exception {
		loginAs("1");
		E6_1_YiJiHuiYuanActivity level1 = Robolectric.buildActivity(E6_1_YiJiHuiYuanActivity.class).setup().get();
		// Level one has 16 members (the centre shows 16人), so the second page adds exactly one
		// row, and index 15 is that 16th member.
		waitFor(() -> items(level1, LEVEL1).getCount() == 15);
		pull(level1.findViewById(LEVEL1), true);
		waitFor(() -> items(level1, LEVEL1).getCount() == 16);
		assertEquals("13800000017", ((E6_1_YiJiFenXiaoHuiYuan) items(level1, LEVEL1).getItem(15)).getMember_username());
		// Pulling down reloads the first page, so the count goes back to 15 rather than growing.
		pullAndScroll(level1, LEVEL1, false);
		waitFor(() -> items(level1, LEVEL1).getCount() == 15);

		E6_2_ErJiHuiYuanActivity level2 = Robolectric.buildActivity(E6_2_ErJiHuiYuanActivity.class).setup().get();
		waitFor(() -> items(level2, LEVEL2).getCount() == 15);
		pull(level2.findViewById(LEVEL2), true);
		// Level two has 26 members, so the next page adds 11 rows after the first 15.
		waitFor(() -> items(level2, LEVEL2).getCount() == 26);
		pullAndScroll(level2, LEVEL2, false);
		waitFor(() -> items(level2, LEVEL2).getCount() == 15);

		// The commission list for level "0" and status "4" has four rows; reloading must give the
		// same four, not eight.
		E6_1_YongJinActivity commissions = launch(E6_1_YongJinActivity.class, "member_level", "0", "order_status", "4");
		waitFor(() -> items(commissions, COMMISSIONS).getCount() == 4);
		pullAndScroll(commissions, COMMISSIONS, false);
		waitFor(() -> items(commissions, COMMISSIONS).getCount() == 4);
	}

	/** 分销中心与佣金迟迟没有回复时，返回键能关掉“正在加载”（原先关不掉，界面一直被挡着） */
	@Test
	public void loadingWithNoReplyYetCanBeClosedWithBack() {
		loginAs("1");
		// The launches and dialog checks run while holding server's monitor, so the dialogs are
		// tested in the no-reply case this test is named for.
		synchronized (server) {
			launch(E6_FenXiaoZhongXinActivity.class);
			Dialog centre = ShadowDialog.getLatestDialog();
			// Back on the latest dialog, the loading dialog, must dismiss it.
			centre.onBackPressed();
			assertFalse(centre.isShowing());
			launch(E6_1_YongJinActivity.class, "member_level", "0", "order_status", "4");
			Dialog commissions = ShadowDialog.getLatestDialog();
			commissions.onBackPressed();
			assertFalse(commissions.isShowing());
		}
	}
}
