/*
 * Tests of A8_ShuoShuopinglunActivity opened from the feed that PostsTest prepares: the post's
 * text, date, images and replies, adding a reply, replying to a reply, the video button, and the
 * full-size image viewer. detail() and reply() wrap the open-and-wait and post-and-wait steps, so
 * each test asserts only on settled state.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.ixvafen.zhongshuojiaoyu.entity.A8_1_ShuoShuoPingLun;
import com.vedioplayer.MainvedioplayermainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PostsDetailTest extends PostsTest {

	/** 点说说列表第 position 行的文字打开详情，等它载入 */
	private A8_ShuoShuopinglunActivity detail(int position) {
		A8_ShuoShuopinglunActivity detail = open(feed.get(), row(feedList(), position, R.id.a2_1_1_1_1_shuoshuo_item_content), A8_ShuoShuopinglunActivity.class);
		// A filled-in name is the sign that the detail reply has been applied.
		waitFor(() -> text(detail, R.id.a2_1_1_1_1_shuoshuo_item_txtname).length() > 0);
		return detail;
	}

	/** 写评论并发表，等评论列表多出一条 */
	private static A8_1_ShuoShuoPingLun reply(A8_ShuoShuopinglunActivity detail, String content) {
		ListView replies = detail.findViewById(R.id.pinglunneirong);
		// The count is taken before typing, so the wait and getItem(count) both target the new
		// row. This assumes a new reply is appended at the end.
		int count = replies.getAdapter().getCount();
		((EditText) detail.findViewById(R.id.pinglunedit)).setText(content);
		detail.findViewById(R.id.fabiaopinglun).performClick();
		waitFor(() -> replies.getAdapter().getCount() == count + 1);
		return (A8_1_ShuoShuoPingLun) replies.getAdapter().getItem(count);
	}

	@Test
	public void detailShowsThePostItsImagesAndRepliesAndTakesAReply() {
		A8_ShuoShuopinglunActivity detail = detail(0);
		assertEquals("周末带学员去参观了工厂", text(detail, R.id.a2_1_1_1_1_shuoshuo_item_content));
		// 发表时间与列表那一行一样格式化（不是秒数）
		assertEquals(((TextView) row(feedList(), 0, R.id.a2_1_1_1_1_shuoshuo_item_txtdate)).getText().toString(),
				text(detail, R.id.a2_1_1_1_1_shuoshuo_item_txtdate));
		// Post 0 has two files: the second image slot shows, and the third is INVISIBLE rather
		// than GONE.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.a2_1_1_1_1_activity_shuoshuo_tuwen).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.image2).getVisibility());
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.image3).getVisibility());
		ListView replies = detail.findViewById(R.id.pinglunneirong);
		assertEquals("看起来收获很大", ((A8_1_ShuoShuoPingLun) replies.getAdapter().getItem(0)).getReply_content());

		A8_1_ShuoShuoPingLun added = reply(detail, "我也想去，名额还有吗？");
		assertEquals("我也想去，名额还有吗？", added.getReply_content());
		assertEquals("13800000001", added.getMember_username());
		// The 3 talk_reply rows include the reply just added.
		assertEquals(3, server.rows("talk_reply").size());
	}

	@Test
	public void replyingToAReplySendsItsPrefixEncodedOnce() {
		A8_ShuoShuopinglunActivity detail = detail(0);
		ListView replies = detail.findViewById(R.id.pinglunneirong);
		// Tapping the reply at position 1 targets its author, as the hint shows. The next send is
		// prefixed "sender回复target:" exactly once.
		replies.performItemClick(null, 1, 1);
		assertEquals("对13800000002进行回复", ((EditText) detail.findViewById(R.id.pinglunedit)).getHint().toString());
		assertEquals("13800000001回复13800000002:好的", reply(detail, "好的").getReply_content());
		// The second reply carries no prefix, so the reply target is cleared after one send.
		assertEquals("我也是", reply(detail, "我也是").getReply_content());
	}

	@Test
	public void videoPostShowsItsCoverAndOpensThePlayer() {
		// Position 1 in the feed is the video post, so its detail shows the play button.
		A8_ShuoShuopinglunActivity detail = detail(1);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.imagebofang).getVisibility());
		detail.findViewById(R.id.imagebofang).performClick();
		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals(MainvedioplayermainActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://www.media-host.example/uploads/talk/talk26.mp4", play.getStringExtra("url"));
	}

	@Test
	public void imageShowsLargeAndTheFeedKeepsItsListOnReturn() {
		// The adapter is kept so that the assertSame at the end proves returning to the feed did
		// not build a new one.
		ListAdapter shown = feedList().getAdapter();
		row(feedList(), 0, R.id.image2).performClick();
		// The feed is paused as it would be while another screen covers it; the launched intent
		// carries the full image url.
		feed.pause();
		Intent started = shadowOf(feed.get()).getNextStartedActivity();
		assertEquals("http://www.media-host.example/uploads/talk/talk27b.jpg", started.getStringExtra("url"));
		ImageShowerActivity shower = Robolectric.buildActivity(ImageShowerActivity.class, started).setup().get();
		ImageView image = shower.findViewById(R.id.imageshower_img);
		// Glide 把占位图淡出成载入的图
		waitFor(() -> image.getDrawable() instanceof TransitionDrawable
				&& ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideDrawable);
		// A tap on the image closes the viewer.
		image.performClick();
		assertTrue(shower.isFinishing());
		// Resuming must keep the same adapter, so scroll position and loaded pages survive the
		// viewer.
		feed.resume();
		assertSame(shown, feedList().getAdapter());
	}
}
