package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvafen.zhongshuojiaoyu.entity.LunBoTu;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DataParserTest extends AppTestBase {

	private final List<Message> messages = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}
	};
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	@SuppressWarnings("unchecked")
	public void listReplyReachesTheHandlerAsItsCodeWithTheParsedList() {
		String json = JsonUtils.toJson(Collections.singletonMap("slide_type", "1"));
		DataParser.getSlides(context, 0, HttpUtils.getSlides(json), null, handler);
		waitFor(() -> !messages.isEmpty());
		assertEquals(1, messages.get(0).what);
		ArrayList<LunBoTu> slides = (ArrayList<LunBoTu>) messages.get(0).obj;
		assertEquals(3, slides.size());
		assertEquals("slide1.png", slides.get(0).getSlide_img());
	}

	@Test
	public void refusalShowsTheServerMessageAndPostsNothing() {
		String json = JsonUtils.toJson(Collections.singletonMap("member_id", "99"));
		DataParser.getMembers(context, 0, HttpUtils.getMembers(json), null, handler);
		waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(messages.isEmpty());
	}
}
