/*
 * Drives the course-school tab of MainActivity and the channel list screens, waiting for lists
 * filled by server replies and checking which screen each tap starts and with which extras. The
 * first test opens MainActivity on tab 1 and walks from the grids to the list, article and video
 * screens. The video tap first leads to login, so the test logs in midway and repeats the tap. The
 * other two tests launch the channel list directly, then exercise its free and member filters and
 * the category picker round trip.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 商学院标签页，频道的视频与图文列表，选择级别 */
public class CoursesSchoolTest extends CoursesTestBase {

	@Test
	public void tabShowsChannelsArticlesAndVideosAndOpensThem() {
		// The position extra 1 selects the school tab. Its grids fill only after replies arrive,
		// so each check waits for an expected row count instead of reading the list once.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		waitRows(main, R.id.a2_fragment_shangxueyuan_gridviewdaohang, 3);
		waitRows(main, R.id.a2_1_shangxueyuan_gridview_jingxuantuwentuijian, 3);
		waitRows(main, R.id.a2_1_shangxueyuan_gridview_renqishipin, 5);
		// The slide pager is the first child of ad_view. Its adapter is set only when the slides
		// arrive, hence the null check inside the wait.
		ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.ad_view)).getChildAt(0);
		waitFor(() -> slides.getAdapter() != null && slides.getAdapter().getCount() == 2);

		clickItem(main, R.id.a2_fragment_shangxueyuan_gridviewdaohang, 1);
		assertStarted(A2_1_ShiPinTuWenActivity.class, "arg", "视频", "type", "2", "name", "职业技能");
		main.findViewById(R.id.a2_1_shangxueyuan_rl_tuwen).performClick();
		assertStarted(A2_1_ShiPinTuWenActivity.class, "arg", "图文", "type", "0", "name", "全部");
		clickItem(main, R.id.a2_1_shangxueyuan_gridview_jingxuantuwentuijian, 0);
		assertStarted(A2_1_1_TuWenDetailActivity.class, "article_id", "1");
		// 视频要先登录
		clickItem(main, R.id.a2_1_shangxueyuan_gridview_renqishipin, 1);
		assertStarted(E3_LoginActivity.class);
		// After login the same tap opens the detail directly, with state 1 and video_id 2 for grid
		// position 1.
		loginAs("1");
		clickItem(main, R.id.a2_1_shangxueyuan_gridview_renqishipin, 1);
		assertStarted(A2_1_1_ShiPinDetailActivity.class, "state", "1", "video_id", "2");
	}

	@Test
	public void channelListsFilterFreeAndMemberVideosAndShowPublishedArticles() {
		A2_1_ShiPinTuWenActivity list = launch(A2_1_ShiPinTuWenActivity.class, "arg", "图文", "type", "1", "name", "法考");
		waitRows(list, R.id.a2_1_1_fragment_tuwen_gridview, 2);
		// The arg 图文 leaves the pager on page 1. The video fragment still loads its own list,
		// scoped to the 法考 channel shown in its spinner.
		assertEquals(1, ((ViewPager) list.findViewById(R.id.a2_1_activity_shipintuwen_pager)).getCurrentItem());
		waitRows(list, R.id.a2_1_1_fragment_shipin_gridview, 3);
		assertEquals("法考", text(list, R.id.a2_1_1_fragment_shipin_spinner));
		// The filters split the same list: free gives 1 row, member gives 2, and all gives 3 again
		// (1 + 2 = 3).
		list.findViewById(R.id.a2_1_1_fragment_shipin_rbmianfei).performClick();
		waitRows(list, R.id.a2_1_1_fragment_shipin_gridview, 1);
		list.findViewById(R.id.a2_1_1_fragment_shipin_rbhuiyuan).performClick();
		waitRows(list, R.id.a2_1_1_fragment_shipin_gridview, 2);
		list.findViewById(R.id.a2_1_1_fragment_shipin_rbquanbu).performClick();
		waitRows(list, R.id.a2_1_1_fragment_shipin_gridview, 3);
	}

	@Test
	public void categoryPickerOpensTheChosenSubChannel() {
		A2_1_ShiPinTuWenActivity list = launch(A2_1_ShiPinTuWenActivity.class, "arg", "视频", "type", "0", "name", "全部");
		waitRows(list, R.id.a2_1_1_fragment_shipin_gridview, 5);
		list.findViewById(R.id.a2_1_1_fragment_shipin_spinner).performClick();
		Intent picker = assertStarted(A2_1_1_XuanZeJiBieActivity.class, "title", "shipin");
		// Opening the picker finishes the list screen, and picking a sub-channel later finishes
		// the picker too.
		assertEquals(true, list.isFinishing());

		A2_1_1_XuanZeJiBieActivity xuanze = Robolectric.buildActivity(A2_1_1_XuanZeJiBieActivity.class, picker).setup().get();
		waitRows(xuanze, R.id.c2_activity_xuanzejibie_listview, 3);
		// Row 1, sub-channel 1 opens a new list with type 6 and an empty name.
		clickSubChannel(xuanze, R.id.c2_activity_xuanzejibie_listview, 1, 1);
		assertStarted(A2_1_ShiPinTuWenActivity.class, "arg", "视频", "type", "6", "name", "");
		assertEquals(true, xuanze.isFinishing());
	}
}
