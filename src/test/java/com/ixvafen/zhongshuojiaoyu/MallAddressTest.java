/*
 * Exercises the address screens for member 1: the list, adding with province, city and area
 * wheels, editing, setting the default and deleting, each checked against the server's address
 * rows. addresses waits for the two stored addresses. pick opens one wheel, scrolls it, presses a
 * button and waits for the next level to load. The edit screen is built from the intent the list
 * started, so that intent can be replayed to open the same address again.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.click;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.row;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.rows;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.toast;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.values;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** 收货地址：列表、添加（省市区滚轮）、修改、设为默认、删除 */
public class MallAddressTest extends AppTestBase {

	/** 设置里的"我的收货地址"打开的列表 */
	private static E2_1_ShouHuoDiZhiActivity addresses() {
		loginAs("1");
		E2_1_ShouHuoDiZhiActivity list = Robolectric.buildActivity(E2_1_ShouHuoDiZhiActivity.class).setup().get();
		ListView view = list.findViewById(R.id.e2_1_activity_shouhuodizhi_listview);
		// Member 1 has two addresses, so the list is ready when both rows are present.
		waitFor(() -> view.getAdapter().getCount() == 2);
		return list;
	}

	/** 点开省、市或区，滚轮下移 down 项后点 button（确定或取消），等下一级加载完 */
	private static void pick(E2_1_2_BianJiShouHuoDiZhiActivity edit, int id, int down, int button) {
		edit.findViewById(id).performClick();
		Dialog wheel = ShadowDialog.getLatestDialog();
		for (int i = 0; i < down; i++) {
			// Each DPAD_DOWN moves the wheel one item. Every level's dialog uses the same
			// id_province view.
			wheel.findViewById(R.id.id_province).onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		}
		click(wheel, button);
		// After the button, the latest dialog is either the loading box for the next level or the
		// closed wheel. Waiting until it is not showing covers both.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
	}

	@Test
	public void addWithWheels() {
		E2_1_ShouHuoDiZhiActivity list = addresses();
		click(list, R.id.e2_1_activity_shouhuodizhi_tianjiashouhuodizhi);
		Intent add = shadowOf(list).getNextStartedActivity();
		// The add screen is cast to the edit screen type, so the same helpers drive it.
		E2_1_2_BianJiShouHuoDiZhiActivity edit = (E2_1_2_BianJiShouHuoDiZhiActivity) Robolectric
				.buildActivity(E2_1_1_TianJiaShouHuoDiZhiActivity2.class, add).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		click(edit, R.id.right_text_btn);
		// Checks run in order, name first and then area, so each missing field gives its own
		// toast.
		assertEquals("收货人姓名不能为空", toast());
		type(edit, R.id.e2_1_2_activity_bianjishouhuodizhi_etshouhuoren, "王五");
		type(edit, R.id.e2_1_2_activity_bianjishouhuodizhi_etshoujihaoma, "17612345678");
		type(edit, R.id.e2_1_2_activity_bianjishouhuodizhi_etxiangxidizhi, "通达路5号");
		click(edit, R.id.right_text_btn);
		waitFor(() -> "请选择所在地区".equals(toast()));

		pick(edit, R.id.e2_1_1_activity_bianjishouhuodizhi_sheng, 0, R.id.btn_confirm);
		pick(edit, R.id.e2_1_1_activity_bianjishouhuodizhi_shi, 0, R.id.btn_confirm);
		// Province and city keep their first items, and moving the area down 1 gives 罗庄.
		pick(edit, R.id.e2_1_1_activity_bianjishouhuodizhi_qu, 1, R.id.btn_confirm);
		assertEquals("罗庄", text(edit, R.id.e2_1_1_activity_bianjishouhuodizhi_qu));
		// 改选济南：区要重选；再打开市又取消，仍是济南、历下
		pick(edit, R.id.e2_1_1_activity_bianjishouhuodizhi_shi, 1, R.id.btn_confirm);
		// Changing the city resets the area to its placeholder 区.
		assertEquals("区", text(edit, R.id.e2_1_1_activity_bianjishouhuodizhi_qu));
		pick(edit, R.id.e2_1_1_activity_bianjishouhuodizhi_qu, 0, R.id.btn_confirm);
		pick(edit, R.id.e2_1_1_activity_bianjishouhuodizhi_shi, 0, R.id.btn_cancel);
		click(edit, R.id.right_text_btn);
		waitFor(edit::isFinishing);
		assertEquals("添加成功", toast());
		// The last picks stand (city 184, area 1841), since the cancelled city wheel changed
		// nothing, and a new address is not the default.
		assertEquals("王五 17612345678 1 184 1841 通达路5号 0", values(row("address", "address_id", "4"),
				"consignee", "mobile", "province", "city", "area", "address", "is_default"));
	}

	@Test
	public void editSetDefaultAndDelete() {
		E2_1_ShouHuoDiZhiActivity list = addresses();
		ListView view = list.findViewById(R.id.e2_1_activity_shouhuodizhi_listview);
		view.performItemClick(null, 0, 0);
		Intent first = shadowOf(list).getNextStartedActivity();
		// Row 0 is the default address, and its fields reach the edit screen as extras.
		assertEquals("山东 1 兰山 1831 北京路8号 1", values(first, "sheng", "shengid", "qu", "quid", "dizhi", "is_default"));
		// 取消加载框、省份列表还没到（替身在这期间不作答）时点省：没有数据
		synchronized (server) {
			E2_1_2_BianJiShouHuoDiZhiActivity early = Robolectric.buildActivity(E2_1_2_BianJiShouHuoDiZhiActivity.class, first).setup().get();
			ShadowDialog.getLatestDialog().cancel();
			click(early, R.id.e2_1_1_activity_bianjishouhuodizhi_sheng);
			assertEquals("没有数据", toast());
		}
		E2_1_2_BianJiShouHuoDiZhiActivity edit = Robolectric.buildActivity(E2_1_2_BianJiShouHuoDiZhiActivity.class, first).setup().get();
		assertEquals("张三", text(edit, R.id.e2_1_2_activity_bianjishouhuodizhi_etshouhuoren));
		type(edit, R.id.e2_1_2_activity_bianjishouhuodizhi_etshouhuoren, "张小三");
		// 省份列表到了以后打开省又取消：省市区不变
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		// Cancelling the province wheel keeps the stored province, city and area, as the saved 1
		// 183 1831 shows.
		pick(edit, R.id.e2_1_1_activity_bianjishouhuodizhi_sheng, 0, R.id.btn_cancel);
		click(edit, R.id.right_text_btn);
		waitFor(edit::isFinishing);
		assertEquals("修改成功", toast());
		assertEquals("张小三 1 183 1831", values(row("address", "address_id", "1"), "consignee", "province", "city", "area"));
		view.performItemClick(null, 1, 1);
		edit = Robolectric.buildActivity(E2_1_2_BianJiShouHuoDiZhiActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// Making address 2 the default clears the flag on address 1, so is_default reads 0 and 1.
		click(edit, R.id.e2_1_2_activity_bianjishouhuodizhi_txtsheweimorendizhi);
		waitFor(edit::isFinishing);
		assertEquals("0 1", values(row("address", "address_id", "1"), "is_default") + " " + values(row("address", "address_id", "2"), "is_default"));
		// Replaying the first intent opens address 1 again, and deleting it leaves member 1 with
		// one address.
		edit = Robolectric.buildActivity(E2_1_2_BianJiShouHuoDiZhiActivity.class, first).setup().get();
		click(edit, R.id.e2_1_2_activity_bianjishouhuodizhi_txtdelete);
		waitFor(edit::isFinishing);
		assertEquals("删除成功", toast());
		assertEquals(1, rows("address", "member_id", "1").size());
	}
}
