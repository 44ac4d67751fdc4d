/*
 * Drives the search screen in the modes chosen by its type extra: job posts, CVs, partner stores,
 * technicians and teachers. Each test types words, taps search, and checks which list fills and
 * which detail screen a result opens with which id. search treats the progress dialog closing as
 * the sign that the reply arrived. Tapping a result builds its row view through the adapter, so
 * the click carries a real view. City globals are reset before each test, so only the area or city
 * extras steer the query.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.global.DataConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 目录搜索：合作店、高级技师、名师、招聘、应聘，点一条打开它的详情 */
public class DirectorySearchTest extends AppTestBase {

	@Before
	public void noCityChosen() {
		// These static fields outlive a test. Resetting them to the string "null" keeps a city
		// picked elsewhere from changing these searches.
		DataConstants.C1_CITY3 = DataConstants.C1_CITY_ID3 = DataConstants.C1_CITY_ID4 = "null";
	}

	/** Types the words, taps 搜索 and waits for the reply (it closes the progress dialog). */
	private static ListView search(A1_1_SouSuoActivity1 screen, String words, int listId) {
		((EditText) screen.findViewById(R.id.et_sousuo)).setText(words);
		screen.findViewById(R.id.tv_search).performClick();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return (ListView) screen.findViewById(listId);
	}

	/** Taps a result and checks that the detail screen is started with the given id. */
	private static void opens(A1_1_SouSuoActivity1 screen, ListView list, int position, Class<?> detail, String key, String id) {
		// getView builds a fresh row so that a listener reading the clicked view gets one, and
		// position doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(detail.getName(), next.getComponent().getClassName());
		assertEquals(id, next.getStringExtra(key));
	}

	private static String title(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.a4_fragment_item_wenxiushi_item_txttitle)).getText().toString();
	}

	@Test
	public void jobPostsAndCvsAreFoundByNameInTheBoardsArea() {
		// area_id 183 limits job posts to that area, where "美" matches two posts.
		A1_1_SouSuoActivity1 posts = launch(A1_1_SouSuoActivity1.class, "area_id", "183", "type", "招聘");
		ListView found = search(posts, "美", R.id.a1_1_activity_sousuo1_zhaopin);
		assertEquals(2, found.getAdapter().getCount());
		opens(posts, found, 1, A6_2_ZhaoPinDetailActivity.class, "recruit_id", "2");
		// 发型师 is posted in 济南, not in the board's area
		search(posts, "发型", R.id.a1_1_activity_sousuo1_zhaopin);
		// With no match the list is hidden and the hint text is shown instead.
		assertEquals(View.GONE, found.getVisibility());
		assertEquals(View.VISIBLE, posts.findViewById(R.id.a1_1_activity_sousuo_txttishi).getVisibility());

		A1_1_SouSuoActivity1 cvs = launch(A1_1_SouSuoActivity1.class, "area_id", "183", "type", "应聘");
		found = search(cvs, "王", R.id.a1_1_activity_sousuo1_yingpin);
		assertEquals(1, found.getAdapter().getCount());
		opens(cvs, found, 0, A6_1_YingPinDetailActivity.class, "vitae_id", "2");
	}

	@Test
	public void storesAndTechniciansOfTheCityShowAndOpenWithTheirOwnIds() {
		A1_1_SouSuoActivity1 stores = launch(A1_1_SouSuoActivity1.class, "city_id", "1", "type", "合作店");
		// city_id 1 with type 合作店 fills the store list. Result 1 opens store_id 2, taken from the
		// row's data, not its position.
		ListView found = search(stores, "中硕", R.id.a1_1_activity_sousuo1_mingshilianmeng);
		assertEquals(2, found.getAdapter().getCount());
		assertEquals("中硕教育海淀校区", title(found, 1));
		opens(stores, found, 1, A4_1_HeZuoDianDetailActivity.class, "store_id", "2");

		A1_1_SouSuoActivity1 technicians = launch(A1_1_SouSuoActivity1.class, "city_id", "1", "type", "高级技师");
		found = search(technicians, "王", R.id.a1_1_activity_sousuo1_gaojijishi);
		assertEquals("王芳", title(found, 0));
		opens(technicians, found, 0, A4_1_WenXiuShiDetailActivity.class, "technician_id", "2");
	}

	@Test
	public void famousTeachersListOpensTheTeacherSearch() {
		A5_MingShiMingDianActivity teachers = launch(A5_MingShiMingDianActivity.class);
		// The right-hand button starts the search screen, and the started intent is replayed to
		// build it in teacher mode.
		teachers.findViewById(R.id.right_text_btn).performClick();
		Intent intent = shadowOf(teachers).getNextStartedActivity();
		A1_1_SouSuoActivity1 search = Robolectric.buildActivity(A1_1_SouSuoActivity1.class, intent).setup().get();
		ListView found = search(search, "钟", R.id.a1_1_activity_sousuo1_mingshimingdian);
		assertEquals(1, found.getAdapter().getCount());
		opens(search, found, 0, A5_1_MingShiXiangQingActivity.class, "teacher_id", "2");
	}

	@Test
	public void aRecreatedScreenSearchesItsWordsAgainInTheBoardsArea() {
		ActivityController<A1_1_SouSuoActivity1> controller = Robolectric.buildActivity(A1_1_SouSuoActivity1.class,
				intent(A1_1_SouSuoActivity1.class, "area_id", "183", "type", "招聘")).setup();
		((EditText) controller.get().findViewById(R.id.et_sousuo)).setText("美");
		// recreate destroys and rebuilds the screen. The typed words carry over, and the new
		// instance searches them without a tap, still in area 183.
		controller.recreate();
		ListView found = (ListView) controller.get().findViewById(R.id.a1_1_activity_sousuo1_zhaopin);
		waitFor(() -> found.getAdapter().getCount() == 2);
	}
}
