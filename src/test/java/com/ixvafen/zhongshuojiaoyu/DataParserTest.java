/*
 * Tests DataParser, whose request methods send a request and report the parsed reply to a Handler.
 * handler copies each Message into messages, and each test waits on that list or on a toast. The
 * tests cover a list reply, a refusal, unreadable replies for every request method found by
 * reflection, and a screen destroyed before its reply.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.NetworkDispatcher;

import com.ixvafen.zhongshuojiaoyu.entity.LunBoTu;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class DataParserTest extends AppTestBase {

	private final List<Message> messages = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// A copy is needed because the looper recycles msg after handleMessage returns, which
			// would clear what and obj.
			messages.add(Message.obtain(msg));
		}
	};
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	@SuppressWarnings("unchecked")
	public void listReplyReachesTheHandlerAsItsCodeWithTheParsedList() {
		String json = JsonUtils.toJson(Collections.singletonMap("slide_type", "1"));
		// The reply is delivered through the main looper, so the list fills only later and the
		// test waits for it.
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
		// member_id 99 matches no member, so the server's message is toasted and no Message
		// reaches the handler.
		waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(messages.isEmpty());
	}

	/**
	 * Every request method, given a reply with no JSON object in it (an HTML page of the stand-in,
	 * as an error page would be), drops it without a crash; so does the home tab's products parser
	 * given a success reply without its productlist. All of them share one queue.
	 */
	@Test
	public void unreadableRepliesPostNothingAndEveryRequestSharesOneQueue() throws Exception {
		String page = HttpUtils.base_url + "Duiba/autoLogin&uid=1";
		int sent = 0;
		// Every public method declared by DataParser that takes a Context first and more than one
		// parameter is called with filler arguments. Context gets context, int gets 0, String gets
		// the page URL, Handler gets handler, and any other type gets null. The declaring-class
		// check skips methods inherited from Object.
		for (Method method : DataParser.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getDeclaringClass() == DataParser.class && types.length > 1 && types[0] == Context.class) {
				Object[] arguments = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					arguments[i] = types[i] == Context.class ? context : types[i] == int.class ? 0
							: types[i] == String.class ? page : types[i] == Handler.class ? handler : null;
				}
				method.invoke(null, arguments);
				sent++;
			}
		}
		// Requiring more than 90 calls shows that the reflection filter really reached the request
		// methods.
		assertTrue(sent > 90);
		DataParser.getShouYeCategories1(context, 0, HttpUtils.getSlides("{}"), null, handler);
		waitForRequests();
		assertTrue(messages.isEmpty());
		// Volley's RequestQueue starts four NetworkDispatcher threads. Exactly four means every
		// call above reused one queue.
		assertEquals(4, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
	}

	/** A screen closed before its reply comes gets no reply: cancel reaches its request */
	@Test
	public void aClosedScreenGetsNoReply() throws Exception {
		ActivityController<A2_1_1_TuWenDetailActivity> controller;
		// Holding the server lock while the screen is built, finished and destroyed keeps its
		// reply from being served until the screen is gone.
		synchronized (server) {
			controller = Robolectric.buildActivity(A2_1_1_TuWenDetailActivity.class,
					intent(A2_1_1_TuWenDetailActivity.class, "article_id", "1")).setup();
			controller.get().finish();
			controller.pause().stop().destroy();
		}
		waitForRequests();
		// The title stays empty, showing that the reply was never applied.
		assertEquals("", text(controller.get(), R.id.a2_1_1_activity_tuwendetail_txtname));
	}
}
