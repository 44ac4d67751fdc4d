/*
 * Tests of the list that A8_ShuoShuoActivity shows and of A8_MyShuoShuoActivity: newest-first
 * order, paging by pulling up and down, likes, and deletion, checked against both the adapter and
 * server's rows. Several tests click twice before the first reply arrives, to check that pending
 * requests each land on the right row.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixvafen.zhongshuojiaoyu.entity.A8_ShuoShuo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PostsFeedTest extends PostsTest {

	@Test
	public void feedShowsNewestFirstAndPullingUpLoadsMore() {
		A8_ShuoShuo first = post(feedList(), 0);
		assertEquals("周末带学员去参观了工厂", first.getTalk_content());
		assertEquals("13800000002", first.getMember_username());
		assertEquals("1", first.getTalk_good());
		assertEquals("2", first.getTalk_reply());
		assertEquals(2, first.getFilelist().size());

		// The pull-to-refresh library keeps its callbacks in this private field. Reading it lets
		// the test call the pull handlers directly instead of simulating a drag.
		PullToRefreshBase.OnRefreshListener2 pull = ReflectionHelpers.getField(
				feed.get().findViewById(R.id.a2_1_1_1_1_shuoshuo_listview), "mOnRefreshListener2");
		pull.onPullUpToRefresh(null);
		// Pages grow 15 → 25 → 27: the second pull up brings only the 2 rows left of the 27 in
		// talk. Pulling down resets the list to the first 15.
		waitFor(() -> adapter(feedList()).getCount() == 25);
		pull.onPullUpToRefresh(null);
		waitFor(() -> adapter(feedList()).getCount() == 27);
		pull.onPullDownToRefresh(null);
		waitFor(() -> adapter(feedList()).getCount() == 15);
		assertEquals("周末带学员去参观了工厂", post(feedList(), 0).getTalk_content());

		// The reload is started by hand, and the list is laid out again before the reply comes.
		// The list has to survive that, then settle back to 15 rows.
		feed.get().new RefredshDataRunnable(null, false).run();
		relayout(feedList());// 回复到来之前列表重新布局
		waitFor(() -> adapter(feedList()).getCount() == 15);
	}

	@Test
	public void likeRaisesTheCountAndMarksThePost() {
		ListView list = feedList();
		assertEquals("0", post(list, 1).getTalk_good());
		assertEquals("1", post(list, 0).getTalk_good());
		row(list, 1, R.id.a2_1_1_1_1_activity_shuoshuo_listview_item_txt_zan).performClick();
		row(list, 0, R.id.a2_1_1_1_1_activity_shuoshuo_listview_item_txt_zan).performClick();// 回复到来之前再赞另一条
		// Both likes were sent before any reply. Each count rises by one, and reply_good turns "1"
		// on both posts.
		waitFor(() -> "1".equals(post(list, 1).getTalk_good()) && "2".equals(post(list, 0).getTalk_good()));
		assertEquals("1", post(list, 1).getReply_good());
		assertEquals("1", post(list, 0).getReply_good());
		// The like is stored as a talk_good row pairing talk 26 with member 1.
		assertTrue(server.rows("talk_good").stream().anyMatch(
				like -> like.get("talk_id").getAsString().equals("26") && like.get("member_id").getAsString().equals("1")));
	}

	@Test
	public void myPostsListOnlyTheMembersOwnWithDelete() {
		A8_MyShuoShuoActivity mine = open(feed.get(), feed.get().findViewById(R.id.right_text_btn), A8_MyShuoShuoActivity.class);
		ListView list = mine.findViewById(R.id.a8_activity_myshuoshuo_listview);
		// Member 1 owns 8 posts; the loop below checks that no one else's are listed.
		waitFor(() -> list.getAdapter().getCount() == 8);
		for (int i = 0; i < 8; i++) {
			assertEquals("1", post(list, i).getMember_id());
		}
		assertEquals("今天的课程视频，大家看看", post(list, 0).getTalk_content());
		// The delete button shows on the member's own list and is GONE on the same post in the
		// main feed.
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.shanchushuoshuo).getVisibility());
		assertEquals(View.GONE, adapter(feedList()).getView(0, null, feedList()).findViewById(R.id.shanchushuoshuo).getVisibility());
	}

	@Test
	public void deletingTwiceRemovesOnlyThosePostsAndShowsTheRefusal() {
		A8_MyShuoShuoActivity mine = open(feed.get(), feed.get().findViewById(R.id.right_text_btn), A8_MyShuoShuoActivity.class);
		ListView list = mine.findViewById(R.id.a8_activity_myshuoshuo_listview);
		waitFor(() -> list.getAdapter().getCount() == 8);
		// Row 0 is tapped twice and row 1 once before any reply. The repeated delete is refused
		// with "说说不存在", and the list goes from 8 to 6.
		row(list, 0, R.id.shanchushuoshuo).performClick();
		row(list, 0, R.id.shanchushuoshuo).performClick();
		row(list, 1, R.id.shanchushuoshuo).performClick();// 回复到来之前再删第二条
		waitFor(() -> "说说不存在".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> list.getAdapter().getCount() == 6);
		assertEquals("学习小组今晚八点开会", post(list, 0).getTalk_content());
		// 27 talk rows minus the two deleted leave 25. Talks 26 and 24 are gone, and so are talk
		// 26's talk_file rows.
		assertEquals(25, server.rows("talk").size());
		for (JsonObject talk : server.rows("talk")) {
			assertFalse(talk.get("talk_id").getAsString().equals("26") || talk.get("talk_id").getAsString().equals("24"));
		}
		assertTrue(server.rows("talk_file").stream().noneMatch(f -> f.get("talk_id").getAsString().equals("26")));
	}
}
