/*
 * Logs in through E3_LoginActivity by typing the fields and tapping login, then checks the result
 * sent back and the values kept in shared preferences. A correct password finishes the screen with
 * member 2's data. A wrong one only toasts the server's message and stores nothing.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

	private E3_LoginActivity login(String username, String password) {
		E3_LoginActivity login = Robolectric.buildActivity(E3_LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.e3_activity_login_etusername)).setText(username);
		((EditText) login.findViewById(R.id.e3_activity_login_etpassword)).setText(password);
		login.findViewById(R.id.e3_activity_login_txtlogin).performClick();
		return login;
	}

	@Test
	public void storedMemberLogsIn() {
		// 登录的用户名和密码只走 https
		assertTrue(HttpUtils.url_login("{}").startsWith("https://www.app-server.example/"));
		E3_LoginActivity login = login("13800000002", "654321");
		// The screen finishes only after the login reply, so wait on isFinishing before reading
		// the result.
		waitFor(login::isFinishing);
		assertEquals(20482, shadowOf(login).getResultCode());
		// The result intent carries member_type, and the same member data is saved under the keys
		// read below.
		assertEquals("3", shadowOf(login).getResultIntent().getStringExtra("member_type"));
		assertEquals("2", login.getSharedPreferenceValue("member_id"));
		assertEquals("3", login.getSharedPreferenceValue("member_type"));
		assertEquals("13800000002", login.getSharedPreferenceValue("member_username"));
		assertEquals("head2.png", login.getSharedPreferenceValue("img"));
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStoresNothing() {
		E3_LoginActivity login = login("13800000002", "123456");
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		// An unset preference reads back as an empty string here.
		assertEquals("", login.getSharedPreferenceValue("member_id"));
		assertEquals("", login.getSharedPreferenceValue("member_username"));
	}
}
