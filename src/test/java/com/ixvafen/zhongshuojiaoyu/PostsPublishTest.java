/*
 * Tests publishing posts from the feed: text only, text with a picked image, a photo taken on
 * opening, and a recorded video, plus the refusal when no member is logged in. Each test opens the
 * form from a feed button, feeds the picker or camera result through Robolectric shadows, and
 * publishes. It then resumes the feed and reads the new top post, and served() fetches the stored
 * file so its bytes can be compared with those handed in.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.ixvafen.zhongshuojiaoyu.entity.A8_1_ShuoShuoTuPian;
import com.ixvafen.zhongshuojiaoyu.entity.A8_ShuoShuo;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PostsPublishTest extends PostsTest {

	/**
	 * Any bytes will do; the stored file is compared with them byte for byte.
	 */
	private static final byte[] PHOTO = "照片的字节".getBytes(StandardCharsets.UTF_8);

	/** FileProvider 把各目录记在静态表里，而每个测试的应用目录不同 */
	@Before
	public void forgetFileProviderPaths() {
		// JUnit runs the superclass's @Before first, so this runs after openFeed but before any
		// form asks FileProvider for a uri.
		ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>());
	}

	/** 回到说说列表时它重新加载：刚发布的说说在最前 */
	private A8_ShuoShuo newestAfterReturn(String content) {
		feed.pause().resume();
		// The content check is needed because the count is already 15 before the reload; the count
		// alone would pass on the old list.
		waitFor(() -> adapter(feedList()).getCount() == 15 && content.equals(post(feedList(), 0).getTalk_content()));
		return post(feedList(), 0);
	}

	/** 服务端替身存下、又按 file 的 file_path 送回的文件 */
	private static byte[] served(A8_1_ShuoShuoTuPian file) throws Exception {
		// The file is read back from the uploads path the post row names, so the check covers both
		// storing and serving.
		try (InputStream in = new URL("http://www.app-server.example/uploads/talk/" + file.getFile_path()).openStream()) {
			return in.readAllBytes();
		}
	}

	private static void publish(Activity screen, int text, String content) {
		((EditText) screen.findViewById(text)).setText(content);
		screen.findViewById(R.id.right_text_btn).performClick();
		// publish() waits for the form to finish. The no-login test shows that a refused publish
		// also closes the form.
		waitFor(screen::isFinishing);
	}

	/** 相机把拍到的内容写进它的 EXTRA_OUTPUT，交回结果 */
	private static void camera(Activity screen, String action, byte[] content) throws Exception {
		// The camera intent must have been started for a result and must carry EXTRA_OUTPUT. The
		// file is written under the cache dir using the uri's last path segment, which assumes the
		// uri points there.
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(action, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.write(new File(screen.getCacheDir(), output.getLastPathSegment()).toPath(), content);
		// The data intent is null, as when the camera has already written to EXTRA_OUTPUT.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
	}

	@Test
	public void textPostLeadsTheFeed() {
		A8_1_FaBuWenZiActivity wenzi = open(feed.get(), feed.get().findViewById(R.id.a8_activity_shuoshuo_wenzi), A8_1_FaBuWenZiActivity.class);
		publish(wenzi, R.id.shuoshuowenzi, "今天学完了第一章");
		A8_ShuoShuo post = newestAfterReturn("今天学完了第一章");
		assertEquals("13800000001", post.getMember_username());
		assertEquals("0", post.getTalk_good());
		assertEquals(0, post.getFilelist().size());
	}

	@Test
	public void textWithAPickedImagePostsTheImage() throws Exception {
		A8_2_FaBuTuWenActivity tuwen = open(feed.get(), feed.get().findViewById(R.id.a8_activity_shuoshuo_tuwen), A8_2_FaBuTuWenActivity.class);
		tuwen.findViewById(R.id.a8_2_activity_fabutuwen_txttianjia).performClick();
		Intent pick = shadowOf(tuwen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// From now on the content resolver returns PHOTO for the picked uri, which the form reads
		// when it uploads.
		shadowOf(tuwen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PHOTO));
		shadowOf(tuwen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		publish(tuwen, R.id.a8_2_activity_fabutuwen_et, "图书馆的新书");
		A8_ShuoShuo post = newestAfterReturn("图书馆的新书");
		assertEquals(1, post.getFilelist().size());
		// The image file has file_type "1"; the video test below expects "2".
		assertEquals("1", post.getFilelist().get(0).getFile_type());
		assertArrayEquals(PHOTO, served(post.getFilelist().get(0)));
	}

	@Test
	public void photoTakenOnOpeningIsPosted() throws Exception {
		A8_3_FaBuPaiZhaoActivity paizhao = open(feed.get(), feed.get().findViewById(R.id.a8_activity_shuoshuo_paizhao), A8_3_FaBuPaiZhaoActivity.class);
		// No click is made first: A8_3_FaBuPaiZhaoActivity starts the camera as soon as it opens.
		camera(paizhao, MediaStore.ACTION_IMAGE_CAPTURE, PHOTO);
		publish(paizhao, R.id.a8_2_activity_fabutuwen_et, "教室的窗外");
		A8_ShuoShuo post = newestAfterReturn("教室的窗外");
		assertEquals(1, post.getFilelist().size());
		assertArrayEquals(PHOTO, served(post.getFilelist().get(0)));
	}

	@Test
	public void recordedVideoIsHandedOnAndPosted() throws Exception {
		A8_4_2_LuZhiShiPinActivity luzhi = open(feed.get(), feed.get().findViewById(R.id.a8_activity_shuoshuo_shipin), A8_4_2_LuZhiShiPinActivity.class);
		byte[] video = "视频的字节".getBytes(StandardCharsets.UTF_8);
		camera(luzhi, MediaStore.ACTION_VIDEO_CAPTURE, video);
		// After recording, the screen finishes and hands DataConstants.file's path in the "text"
		// extra to A8_4_FaBuShiPinActivity.
		assertTrue(luzhi.isFinishing());
		Intent next = shadowOf(luzhi).getNextStartedActivity();
		assertEquals(DataConstants.file.getPath(), next.getStringExtra("text"));
		A8_4_FaBuShiPinActivity fabu = Robolectric.buildActivity(A8_4_FaBuShiPinActivity.class, next).setup().get();
		publish(fabu, R.id.a8_4_activity_fabushipin_et, "课堂实录");
		A8_ShuoShuo post = newestAfterReturn("课堂实录");
		assertEquals("2", post.getFilelist().get(0).getFile_type());
		assertArrayEquals(video, served(post.getFilelist().get(0)));
	}

	@Test
	public void publishingWithoutLoginShowsTheRefusalAndStoresNothing() {
		// Removing member_id logs out. commit() writes at once, before the form is built.
		BaseActivity.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("member_id").commit();
		A8_1_FaBuWenZiActivity wenzi = Robolectric.buildActivity(A8_1_FaBuWenZiActivity.class).setup().get();
		publish(wenzi, R.id.shuoshuowenzi, "没有登录");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// talk still holds 27 rows, so nothing was stored.
		assertEquals(27, server.rows("talk").size());
	}
}
