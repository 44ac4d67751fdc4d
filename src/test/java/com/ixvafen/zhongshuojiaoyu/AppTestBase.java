package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** 测试基类：服务端替身每个进程启动一次，每个测试前恢复它的数据 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start();
	}

	@Before
	public void resetServer() throws Exception {
		server.reset();
	}

	/** 像登录成功后那样，把服务端替身里的会员写进偏好设置 */
	public static void loginAs(String memberId) {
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
				throw new RuntimeException(e);
			}
		}
	}
}
