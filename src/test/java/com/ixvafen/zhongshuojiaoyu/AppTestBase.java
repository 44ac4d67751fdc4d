/*
 * Shared base for the app's Robolectric tests. A StubServer is started before each test class and
 * its data is reset before each test. waitFor is the core helper: it pumps the main looper until a
 * condition holds, because network replies arrive on other threads, and most other helpers build
 * on it. launch and intent open screens with string extras, loginAs writes a stub member into the
 * shared preferences, and pull invokes a list's refresh listener by reflection. After each test,
 * finishRequests drains both HTTP clients so no request carries over into the next test.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** 测试基类：服务端替身每个进程启动一次，每个测试前恢复它的数据 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Static, so every subclass reads the same stub tables through rows(). pullAndScroll and some
	 * tests lock on it to keep replies back until they have acted.
	 */
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start();
	}

	@Before
	public void resetServer() throws Exception {
		server.reset();
	}

	/**
	 * 等 HttpUtils 的请求都做完再结束测试：android-async-http 的所有请求共用一个 HttpContext，
	 * 上一个测试留下的请求与下一个测试的请求同时进行时，会拿到对方已释放的连接而失败。
	 * DataParser 的请求也要在本测试里送达：它们共用一个 Volley 队列，测试结束时主线程里没送出的回复被丢掉，
	 * 那个请求就永远不结束，之后同一地址的请求都排在它后面
	 */
	@After
	public void finishRequests() throws Exception {
		// Polls the async-http client's thread pool every 20 ms for up to 10 seconds until no
		// worker is active. On timeout it simply moves on without failing.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpUtils.getClient().getThreadPool();
		long end = System.currentTimeMillis() + 10000;
		while (pool.getActiveCount() > 0 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// After that it drains the Volley queue, and that wait does fail the test after 10
		// seconds.
		waitForRequests();
	}

	/** 运行主线程的消息，直到 DataParser 的队列把每个请求都做完（或取消） */
	public static void waitForRequests() throws ReflectiveOperationException {
		// Reaches DataParser's static queue and Volley's current-request set by reflection. If the
		// queue was never created, there is nothing to wait for.
		Field queue = DataParser.class.getDeclaredField("mRequestQueue");
		queue.setAccessible(true);
		Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
		current.setAccessible(true);
		if (queue.get(null) != null) {
			Set<?> requests = (Set<?>) current.get(queue.get(null));
			waitFor(() -> {
				// The set is read under its own monitor because request threads remove entries
				// from it.
				synchronized (requests) {
					return requests.isEmpty();
				}
			});
		}
	}

	/** 像登录成功后那样，把服务端替身里的会员写进偏好设置 */
	public static void loginAs(String memberId) {
		// Writes the preferences only when the id matches a stub row. An unknown id leaves them
		// untouched, so no member is logged in.
		for (JsonObject member : server.rows("member")) {
			if (member.get("member_id").getAsString().equals(memberId)) {
				BaseActivity.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
						.putString("member_id", memberId)
						.putString("member_type", member.get("member_type").getAsString())
						.putString("member_username", member.get("member_username").getAsString())
						.putString("img", member.get("member_headpic").getAsString()).commit();
			}
		}
	}

	/** 运行主线程的消息，直到条件成立（网络回复从别的线程来），最多 10 秒 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs the reply callbacks already posted to the main looper before each check. The 20
			// ms sleep gives network threads time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Wrapped in an unchecked exception so waitFor needs no throws clause.
				throw new RuntimeException(e);
			}
		}
	}

	/** 像启动它的界面那样打开界面，extras 是成对的名字和值 */
	public static <T extends Activity> T launch(Class<T> screen, String... extras) {
		// setup() takes the screen through creation until it is resumed and visible.
		return Robolectric.buildActivity(screen, intent(screen, extras)).setup().get();
	}

	public static Intent intent(Class<?> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// Extras are name/value pairs. An odd count throws ArrayIndexOutOfBoundsException on the
		// last name.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return intent;
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 下一个打开的界面，检查它是 screen，带着这些参数 */
	public static Intent assertStarted(Class<?> screen, String... extras) {
		// Only the listed extras are compared, as strings. Any other extras in the Intent go
		// unchecked.
		Intent next = waitStarted();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i + 1], next.getStringExtra(extras[i]));
		}
		return next;
	}

	/** 等到有界面被打开，返回它的 Intent */
	public static Intent waitStarted() {
		Intent[] next = new Intent[1];
		// Reads from the application's shadow, so it catches a start from any screen. Each call
		// takes that Intent off the queue of started activities.
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** 像下一次布局那样重新摆放列表（不再量一遍，列表只按上次收到通知时的条数摆放） */
	public static void relayout(View list) {
		// Widening by one pixel changes the bounds, so onLayout runs with the adapter count the
		// list was last notified of.
		list.layout(list.getLeft(), list.getTop(), list.getRight() + 1, list.getBottom());
	}

	/** 像用户拉动下拉刷新列表那样，调用界面设置的上拉（加载更多）或下拉（刷新） */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void pull(Object list, boolean up) {
		try {
			// Reads the private listener the screen set. If the screen set none, the cast yields
			// null and the call throws NullPointerException.
			java.lang.reflect.Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
			field.setAccessible(true);
			PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) field.get(list);
			if (up) {
				listener.onPullUpToRefresh((PullToRefreshBase) list);
			} else {
				listener.onPullDownToRefresh((PullToRefreshBase) list);
			}
		} catch (ReflectiveOperationException e) {
			// Reflection failures become assertion errors, so callers need no checked exceptions.
			throw new AssertionError(e);
		}
	}

	/**
	 * 拉动列表，在回复到来之前（替身被占着，答不了）像手指甩过那样滚动它：界面清空了数据却没有
	 * 通知列表时，列表还按原来的行数去取已经没有的行
	 */
	public static void pullAndScroll(Activity screen, int id, boolean up) {
		ListView list = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
		// Under the lock, the helper waits until the adapter holds only the header and footer,
		// meaning the screen cleared its data. It then scrolls 300 px before any reply can arrive.
		synchronized (server) {
			pull(screen.findViewById(id), up);
			waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
			list.scrollListBy(300);
		}
	}
}
