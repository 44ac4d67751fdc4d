/*
 * Covers the member's own screens. Favourite videos and articles are opened and deleted in edit
 * mode, where the right text button first enters edit mode and then deletes the ticked rows.
 * Bought courses are listed by channel. A courseware file is downloaded through the shared
 * DownloadManager, shown under cached courses and played offline from its saved path. Each screen
 * is built from the Intent its predecessor started, so ids and paths flow through extras.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.ixvafen.zhongshuojiaoyu.download.DownloadManager;
import com.ixvafen.zhongshuojiaoyu.download.DownloadService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 我的：收藏的视频与图文，我的课程（已购买、已缓存），以及下载课件离线播放 */
public class CoursesMeTest extends CoursesTestBase {

	@Test
	public void favouriteVideosOpenAndAreDeletedInEditMode() {
		loginAs("1");
		// The controller is kept so the screen can be paused and resumed mid-test.
		ActivityController<E10_ShouCangShiPinActivity> screen = Robolectric.buildActivity(E10_ShouCangShiPinActivity.class).setup();
		E10_ShouCangShiPinActivity e10 = screen.get();
		waitRows(e10, R.id.e10_activity_shoucangshipin_gridview, 2);
		// 编辑时锁屏再回来：列表重新取过，也退出了编辑
		e10.findViewById(R.id.right_text_btn).performClick();
		// Pausing and resuming while in edit mode must reload the list and leave edit mode.
		screen.pause().resume();
		waitRows(e10, R.id.e10_activity_shoucangshipin_gridview, 2);
		assertEquals("编辑", text(e10, R.id.right_text_btn));
		clickItem(e10, R.id.e10_activity_shoucangshipin_gridview, 0);
		// Favourite videos open with state "0", while the bought course later opens with state
		// "1".
		assertStarted(A2_1_1_ShiPinDetailActivity.class, "video_id", "1", "state", "0");
		// Enter edit mode, tick the second video, then tap again to delete it.
		e10.findViewById(R.id.right_text_btn).performClick();
		clickItem(e10, R.id.e10_activity_shoucangshipin_gridview, 1);
		e10.findViewById(R.id.right_text_btn).performClick();
		waitRows(e10, R.id.e10_activity_shoucangshipin_gridview, 1);
		assertEquals(0, count("video_favorite", "member_id", "1", "video_id", "2"));
		// Only that favourite goes, and the table keeps 2 rows in all.
		assertEquals(2, server.rows("video_favorite").size());
	}

	@Test
	public void favouriteArticlesOpenAndAreDeletedInEditMode() {
		loginAs("1");
		E11_ShouCangTuWenActivity e11 = launch(E11_ShouCangTuWenActivity.class);
		waitRows(e11, R.id.e11_activity_shoucangtuwen_gridview, 2);
		clickItem(e11, R.id.e11_activity_shoucangtuwen_gridview, 1);
		assertStarted(A2_1_1_TuWenDetailActivity.class, "article_id", "3");
		e11.findViewById(R.id.right_text_btn).performClick();
		// The second tap, with nothing ticked, refuses with a toast instead of deleting.
		e11.findViewById(R.id.right_text_btn).performClick();
		assertEquals("没有任何选中项，不能执行删除操作", ShadowToast.getTextOfLatestToast());
		clickItem(e11, R.id.e11_activity_shoucangtuwen_gridview, 0);
		e11.findViewById(R.id.right_text_btn).performClick();
		waitRows(e11, R.id.e11_activity_shoucangtuwen_gridview, 1);
		assertEquals(0, count("article_favorite", "member_id", "1", "article_id", "1"));
		assertEquals(1, count("article_favorite", "member_id", "1", "article_id", "3"));
	}

	@Test
	public void boughtCoursesAreListedByChannel() {
		loginAs("1");
		E_WoDeKeChengActivity wode = launch(E_WoDeKeChengActivity.class);
		waitRows(wode, R.id.e_activity_wodekecheng_listview, 3);
		clickSubChannel(wode, R.id.e_activity_wodekecheng_listview, 1, 1);
		// The bought-courses list is started with type 6 and an empty name.
		Intent bought = assertStarted(A2_1_ShiPinTuWenActivity.class, "arg", "已购买课程", "type", "6", "name", "");
		A2_1_ShiPinTuWenActivity list = Robolectric.buildActivity(A2_1_ShiPinTuWenActivity.class, bought).setup().get();
		waitRows(list, R.id.a2_1_activity_shipintuwen_gridview, 1);
		clickItem(list, R.id.a2_1_activity_shipintuwen_gridview, 0);
		assertStarted(A2_1_1_ShiPinDetailActivity.class, "state", "1", "video_id", "5");
	}

	@Test
	public void downloadedCoursewareIsCachedByChannelAndPlaysOffline() throws Exception {
		loginAs("1");
		A2_1_1_ShiPinDetailActivity detail = launch(A2_1_1_ShiPinDetailActivity.class, "state", "0", "video_id", "1");
		detail.findViewById(R.id.a2_1_1_activity_shipindetail_llxiazai).performClick();
		Intent download = assertStarted(A2_1_1_1_DownloadListActivity.class, "video_id", "1", "state", "0");
		A2_1_1_1_DownloadListActivity list = Robolectric.buildActivity(A2_1_1_1_DownloadListActivity.class, download).setup().get();
		waitRows(list, R.id.a2_1_1_1_activity_downloadlist_listview, 2);
		clickItem(list, R.id.a2_1_1_1_activity_downloadlist_listview, 0);
		DownloadManager manager = DownloadService.getDownloadManager(list);
		// Waits until the manager holds exactly one download and that download has reached
		// SUCCESS.
		waitFor(() -> manager.getDownloadInfoListCount() == 1 && manager.getDownloadInfo(0).getState() == DownloadManager.SUCCESS);
		File file = new File(manager.getDownloadInfo(0).getFileSavePath());
		// 服务端替身给任何 /uploads/ 路径的文件（一张 PNG）
		assertEquals("PNG", new String(Files.readAllBytes(file.toPath()), 1, 3, "US-ASCII"));

		E_WoDeKeChengActivity wode = launch(E_WoDeKeChengActivity.class);
		// Switches the course screen to its cached tab before picking a channel.
		wode.findViewById(R.id.e_activity_wodekecheng_txtyihuancun).performClick();
		clickSubChannel(wode, R.id.e_activity_wodekecheng_listview, 0, 0);
		Intent cached = assertStarted(A2_1_ShiPinTuWenActivity.class, "arg", "已缓存课程", "type", "3");
		A2_1_ShiPinTuWenActivity courses = Robolectric.buildActivity(A2_1_ShiPinTuWenActivity.class, cached).setup().get();
		waitRows(courses, R.id.a2_1_activity_shipintuwen_gridview, 1);
		clickItem(courses, R.id.a2_1_activity_shipintuwen_gridview, 0);
		// The cached course plays from the downloaded file's path, with the lesson name passed
		// along.
		Intent play = assertStarted(A2_1_1_ShiPinDetailActivity2.class, "path", file.getPath(), "name", "第一讲 民法概述");

		A2_1_1_ShiPinDetailActivity2 offline = Robolectric.buildActivity(A2_1_1_ShiPinDetailActivity2.class, play).setup().get();
		assertEquals("第一讲 民法概述", text(offline, R.id.yihuancunshipin_txtname));
		// 视频还没准备好时点倍速
		offline.findViewById(R.id.txtX2).performClick();
		assertEquals("file://" + file.getPath(), shadowOf((VideoView) offline.findViewById(R.id.surface_view1)).getVideoURIString());
	}
}
