package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.rows;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.text;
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
import org.robolectric.shadows.ShadowToast;

/** 商城订单：列表、取消、确认收货、删除、付款（E8_ZhiFuActivity）、订单详情 */
public class MallOrderListTest extends AppTestBase {

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String status(String ordersId) {
		return rows("orders", "orders_id", ordersId).get(0).get("order_status").getAsString();
	}

	private static E8_ZhiFuActivity pay(String ordersId, String price, int method) {
		Intent intent = new Intent().putExtra("orders_id", ordersId).putExtra("course_name", "店铺").putExtra("price", price);
		E8_ZhiFuActivity pay = Robolectric.buildActivity(E8_ZhiFuActivity.class, intent).setup().get();
		pay.findViewById(method).performClick();
		pay.findViewById(R.id.a11_1_1_activity_zhifu_txtzhifu).performClick();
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
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		View first = row(list, 0);
		assertEquals(0, changes[0]);
		assertEquals("等待买家付款", MallProductTest.textIn(first, R.id.e8_itemfragment_shangchengdingdan_listview_item_txtpaystate));

		first.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgquxiaodingdan).performClick();
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("5", status("5"));
		row(list, 1).findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgshuoshuo).performClick();
		waitFor(() -> "4".equals(status("2")));
		row(list, 0).findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgshanchudingdan).performClick();
		waitFor(() -> rows("orders", "orders_id", "3").isEmpty());

		View unpaid = row(list, list.getAdapter().getCount() - 1);
		unpaid.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgfukuan).performClick();
		Intent pay = shadowOf(orders).getNextStartedActivity();
		assertEquals(E8_ZhiFuActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("1 临沂美业供应商 39.00", pay.getStringExtra("orders_id") + " " + pay.getStringExtra("course_name") + " "
				+ pay.getStringExtra("price"));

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
		E8_ZhiFuActivity refused = pay("5", "1280.00", R.id.a11_1_1_activity_zhifu_rbqb);
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(refused.isFinishing());
		assertEquals("1", status("5"));

		E8_ZhiFuActivity alipay = pay("5", "1280.00", R.id.a11_1_1_activity_zhifu_rbzhifubao);
		Intent[] charge = new Intent[1];
		waitFor(() -> (charge[0] = shadowOf(alipay).getNextStartedActivity()) != null);
		assertTrue(charge[0].getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("\"amount\":128000"));
		assertEquals("1", status("5"));

		E8_ZhiFuActivity wallet = pay("1", "39.00", R.id.a11_1_1_activity_zhifu_rbqb);
		waitFor(wallet::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals("2", status("1"));
		assertEquals("61.00", rows("member", "member_id", "1").get(0).get("wallet_balance").getAsString());
	}
}
