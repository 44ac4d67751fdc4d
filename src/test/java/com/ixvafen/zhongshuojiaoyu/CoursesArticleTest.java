/*
 * Exercises the article detail screen: reading an article, removing a favourite, posting a comment
 * and then a reply on the replies screen. Each write is confirmed by counting rows in the stub's
 * tables. It also checks directly that the comment adapter clears a recycled row's nested reply
 * list.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.adapters.A2_1_1_1_PingLunAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_PingLun;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 图文详情：阅读、收藏、评论与回复 */
public class CoursesArticleTest extends CoursesTestBase {

	@Test
	public void articleIsReadFavouriteTogglesAndCommentsAndRepliesArePosted() {
		loginAs("1");
		// Article 1 must show its title, a click count of 121 and the article page loaded in the
		// WebView.
		A2_1_1_TuWenDetailActivity tuwen = launch(A2_1_1_TuWenDetailActivity.class, "article_id", "1");
		waitFor(() -> "民法典学习要点".equals(text(tuwen, R.id.a2_1_1_activity_tuwendetail_txtname)));
		assertEquals("121", text(tuwen, R.id.a2_1_1_activity_tuwendetail_txtclick));
		assertEquals("http://www.portal.example/index.php?r=api/web/viewArticle&id=1",
				shadowOf((WebView) tuwen.findViewById(R.id.a2_1_1_activity_tuwendetail_txthtml)).getLastLoadedUrl());
		// 已收藏：图标和文字都是收藏的颜色
		TextView shoucang = tuwen.findViewById(R.id.a2_1_1_activity_tuwendetail_txtshoucang);
		// The favourite state arrives over the network, so the test waits for the selected colour
		// before tapping. Because the article is already a favourite, the tap removes it.
		waitFor(() -> shoucang.getCurrentTextColor() == tuwen.getResources().getColor(R.color.shoucang_selected));
		tuwen.findViewById(R.id.a2_1_1_activity_tuwendetail_shoucang).performClick();
		waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, count("article_favorite", "member_id", "1", "article_id", "1"));

		waitFor(() -> "共2条评论".equals(text(tuwen, R.id.a2_1_1_1_tuwendetail_txtpinglunnum)));
		((EditText) tuwen.findViewById(R.id.a2_1_1_activity_tuwendetail_edittext)).setText("好文 值得 一读");
		tuwen.findViewById(R.id.a2_1_1_activity_tuwendetail_txtfabu).performClick();
		// Posting grows the comment list from two rows to three.
		waitRows(tuwen, R.id.a2_1_1_1_tuwendetail_listview, 3);
		assertEquals(1, count("comment", "article_id", "1", "comment_content", "好文 值得 一读"));
		// Tapping the first comment opens the replies screen with the comment and article ids.
		clickItem(tuwen, R.id.a2_1_1_1_tuwendetail_listview, 0);
		Intent replies = assertStarted(A2_1_1_1_PingLunActivity.class, "comment_id", "1", "article_id", "1");

		A2_1_1_1_PingLunActivity pinglun = Robolectric.buildActivity(A2_1_1_1_PingLunActivity.class, replies).setup().get();
		waitRows(pinglun, R.id.a2_1_1_1_activity_pinglun_listview, 2);
		((EditText) pinglun.findViewById(R.id.a2_1_1_1_activity_pinglun_et)).setText("赞同");
		pinglun.findViewById(R.id.a2_1_1_1_activity_pinglun_txtfabu).performClick();
		waitRows(pinglun, R.id.a2_1_1_1_activity_pinglun_listview, 3);
		assertEquals(1, count("comment", "reply_id", "1", "comment_content", "赞同"));
	}

	@Test
	public void emptyCommentIsRefusedWithTheServersMessage() {
		loginAs("2");
		A2_1_1_TuWenDetailActivity tuwen = launch(A2_1_1_TuWenDetailActivity.class, "article_id", "2");
		// Publish is tapped with no text, and the server's refusal is shown. The comment table
		// stays at 5 rows.
		tuwen.findViewById(R.id.a2_1_1_activity_tuwendetail_txtfabu).performClick();
		waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5, server.rows("comment").size());
	}

	@Test
	public void aRecycledCommentRowDropsThePreviousCommentsReplies() {
		// Two comments: the first has one reply, the second none. Gson's lenient parsing of
		// strings accepts the unquoted names and single quotes.
		ArrayList<A2_1_1_PingLun> comments = new Gson().fromJson("[{comment_time:'1717200000',replylist:[{member_username:'a',comment_content:'回复'}]},"
				+ "{comment_time:'1717203600',replylist:[]}]", new TypeToken<ArrayList<A2_1_1_PingLun>>() {}.getType());
		A2_1_1_1_PingLunAdapter adapter = new A2_1_1_1_PingLunAdapter(RuntimeEnvironment.getApplication(), comments);
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		// Inflating row 0 without a convertView gives a nested list holding one reply.
		View row = adapter.getView(0, null, parent);
		ListView replies = row.findViewById(R.id.a2_1_1_1_activity_pinglun_listview_item_listview);
		assertEquals(1, replies.getAdapter().getCount());
		// Reusing that row for comment 1, which has no replies, must remove the nested list's
		// adapter. Otherwise the old reply would stay visible.
		adapter.getView(1, row, parent);
		assertNull(replies.getAdapter());
	}
}
