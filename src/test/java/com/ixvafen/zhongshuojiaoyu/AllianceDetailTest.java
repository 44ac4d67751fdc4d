/*
 * Robolectric tests that launch each detail activity with an id extra, wait for its data to load,
 * then check the views. They rely on launch, waitFor and text from AppTestBase. The teacher list
 * test also checks which activity and id extra a tap starts.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 合作店、技师与名师的详情界面，名师列表 */
public class AllianceDetailTest extends AppTestBase {

	@Test
	public void partnerStoreShowsItselfAndOnlyItsProducts() {
		A4_1_HeZuoDianDetailActivity store = launch(A4_1_HeZuoDianDetailActivity.class, "store_id", "1");
		ListView products = store.findViewById(R.id.a4_1_activity_hezuodiandetail_listview);
		// Both conditions are waited on together, so the assertions run only once the two product
		// rows and the store name are present.
		waitFor(() -> products.getAdapter().getCount() == 2
				&& text(store, R.id.a4_1_activity_hezuodiandetail_txtname).length() > 0);
		assertEquals("中硕教育朝阳校区", text(store, R.id.a4_1_activity_hezuodiandetail_txtname));
		assertEquals("地址：朝阳区建国路88号", text(store, R.id.a4_1_activity_hezuodiandetail_txtaddress));
		// getView builds row 1, the second product, so its price view can be read without laying
		// out the list.
		TextView price = products.getAdapter().getView(1, null, products)
				.findViewById(R.id.a4_1_activity_hezuodiandetail_item_txtprice);
		assertEquals("￥1280.00", price.getText().toString());
	}

	@Test
	public void technicianPageShowsTheTechnicianAndAnUnknownOneTheServerMessage() {
		A4_1_WenXiuShiDetailActivity jishi = launch(A4_1_WenXiuShiDetailActivity.class, "technician_id", "2");
		waitFor(() -> text(jishi, R.id.a4_1_activity_wenxiushidetail_txtname).equals("王芳"));
		assertEquals("从业年限：5年", text(jishi, R.id.a4_1_activity_wenxiushidetail_txtinfo1));
		assertEquals("擅长：会计实务", text(jishi, R.id.a4_1_activity_wenxiushidetail_txtinfo2));

		// Id 99 checks the failure path: the server message is toasted and the name view keeps its
		// empty text.
		A4_1_WenXiuShiDetailActivity unknown = launch(A4_1_WenXiuShiDetailActivity.class, "technician_id", "99");
		waitFor(() -> "技师不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(unknown, R.id.a4_1_activity_wenxiushidetail_txtname));
	}

	@Test
	public void teacherDetailShowsTheTeacher() {
		A5_1_MingShiXiangQingActivity mingshi = launch(A5_1_MingShiXiangQingActivity.class, "teacher_id", "2");
		// This activity reuses the technician detail layout's view ids.
		waitFor(() -> text(mingshi, R.id.a4_1_activity_wenxiushidetail_txtname).equals("钟老师"));
		assertEquals("工作经历：执业律师十二年", text(mingshi, R.id.a4_1_activity_wenxiushidetail_txtinfo2));
		assertEquals("案例教学，贴近实战。", text(mingshi, R.id.a4_1_activity_wenxiushidetail_txtdescribe));
	}

	@Test
	public void famousTeachersListOpensTheTappedTeacher() {
		A5_MingShiMingDianActivity list = launch(A5_MingShiMingDianActivity.class);
		ListView teachers = list.findViewById(R.id.a5_activity_mingshimingdian_listview);
		waitFor(() -> teachers.getAdapter().getCount() == 3);
		// Position 2 is the third row; the assertions expect it to open the detail screen with
		// teacher_id "3".
		teachers.performItemClick(null, 2, 2);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(A5_1_MingShiXiangQingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("teacher_id"));
	}
}
