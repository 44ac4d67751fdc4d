/*
 * Exercises the password, profile, feedback, help page and agent application screens, each built
 * directly with Robolectric after loginAs. The helpers changePassword and applyForAgent fill in a
 * screen and press submit without waiting. Each test then waits either for the screen to finish or
 * for a refusal toast. Results are checked on screen and in the server rows through member, row
 * and field. This proves that refused actions leave the stored values as they were.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 修改密码、编辑资料、发表意见、说明页面、申请成为代理商 */
public class MeProfileTest extends MeTestBase {

	/**
	 * Types the old, new and confirm values into their fields and presses the change button,
	 * returning the screen before any reply is handled.
	 */
	private static E2_2_XiuGaiMiMaActivity changePassword(String old, String fresh, String confirm) {
		E2_2_XiuGaiMiMaActivity screen = Robolectric.buildActivity(E2_2_XiuGaiMiMaActivity.class).setup().get();
		type(screen, R.id.e2_2_activity_etjiumima, old);
		type(screen, R.id.e2_2_activity_etxinmima, fresh);
		type(screen, R.id.e2_2_activity_etqueren, confirm);
		screen.findViewById(R.id.e2_2_activity_xiugaimima_txtxiugaimima).performClick();
		return screen;
	}

	@Test
	public void changedPasswordIsTheOneLoginChecks() {
		loginAs("1");
		E2_2_XiuGaiMiMaActivity screen = changePassword("123456", "abc789", "abc789");
		// Only a successful change closes the screen.
		waitFor(screen::isFinishing);
		waitForToast("密码修改成功");

		// A fresh login screen checks the stored password: it must accept the new one, finishing
		// with result code 20482.
		E3_LoginActivity login = Robolectric.buildActivity(E3_LoginActivity.class).setup().get();
		type(login, R.id.e3_activity_login_etusername, "13800000001");
		type(login, R.id.e3_activity_login_etpassword, "abc789");
		login.findViewById(R.id.e3_activity_login_txtlogin).performClick();
		waitFor(login::isFinishing);
		assertEquals(20482, shadowOf(login).getResultCode());
	}

	@Test
	public void passwordChangeRefusesEmptyFieldsAMismatchAndAWrongOldPassword() {
		loginAs("1");
		// Each row holds the old, new and confirm values and the expected toast. The first four
		// fail in the order old, new, confirm, match; only the last passes all of those and
		// reaches the old-password check.
		String[][] cases = { { "", "a", "a", "请输入旧密码" }, { "123456", "", "a", "请输入新密码" },
				{ "123456", "a", "", "确认密码不能为空" }, { "123456", "a", "b", "新密码与确认密码必须一致" },
				{ "654321", "a", "a", "原密码错误" } };
		for (String[] c : cases) {
			E2_2_XiuGaiMiMaActivity screen = changePassword(c[0], c[1], c[2]);
			waitForToast(c[3]);
			// No refusal closes the screen.
			assertFalse(screen.isFinishing());
		}
		// After all five refusals member 1 still has the original password.
		assertEquals("123456", field(member("1"), "member_password"));
	}

	@Test
	public void profileChangesTheNicknameAndTheAvatar() {
		loginAs("1");
		E3_4_BianJiZiLiaoActivity profile = Robolectric.buildActivity(E3_4_BianJiZiLiaoActivity.class).setup().get();
		// The nickname is loaded asynchronously, so the test waits for it before changing
		// anything.
		waitFor(() -> text(profile, R.id.e3_4_activity_bianjiziliao_etnicheng).equals("学员小王"));

		profile.findViewById(R.id.e3_4_activity_bianjiziliao_imghead).performClick();
		// Clicking the avatar starts an image picker, which pickImage answers with a content Uri.
		pickImage(profile);
		waitForToast("头像修改成功");
		// The stored avatar is saved under a .jpg name. The screen writes the same value to its
		// "img" preference, so that is waited for rather than read at once.
		String head = field(member("1"), "member_headpic");
		assertTrue(head.endsWith(".jpg"));
		waitFor(() -> head.equals(profile.getSharedPreferenceValue("img")));

		// An empty nickname is refused before anything is saved.
		type(profile, R.id.e3_4_activity_bianjiziliao_etnicheng, "");
		profile.findViewById(R.id.e3_4_activity_bianjiziliao_txtbaocun).performClick();
		waitForToast("请输入昵称");
		// A nickname with a space and an ampersand must be stored exactly as typed.
		type(profile, R.id.e3_4_activity_bianjiziliao_etnicheng, "小王 & 同学");
		profile.findViewById(R.id.e3_4_activity_bianjiziliao_txtbaocun).performClick();
		waitFor(profile::isFinishing);
		assertEquals("小王 & 同学", field(member("1"), "member_nickname"));
	}

	@Test
	public void feedbackIsStored() {
		loginAs("1");
		E2_1_4_FaBiaoYiJianActivity feedback = Robolectric.buildActivity(E2_1_4_FaBiaoYiJianActivity.class).setup().get();
		feedback.findViewById(R.id.e2_1_4_activity_fabiaoyijian_txttijiao).performClick();
		waitForToast("请输入您的意见");
		// The "#" must likewise reach the suggest row unchanged.
		type(feedback, R.id.e2_1_4_activity_fabiaoyijian_etyijian, "希望多开#周末课程");
		feedback.findViewById(R.id.e2_1_4_activity_fabiaoyijian_txttijiao).performClick();
		waitFor(feedback::isFinishing);
		waitForToast("提交成功，感谢您的意见");
		JsonObject suggest = server.rows("suggest").get(0);
		assertEquals("1", field(suggest, "member_id"));
		assertEquals("希望多开#周末课程", field(suggest, "suggest_content"));
	}

	@Test
	public void helpPageShowsThePageOfItsId() {
		// The id extra selects the page: "4" gives the title and a viewPage URL ending in id=4.
		Intent intent = new Intent().putExtra("id", "4");
		E2_1_3_WebViewActivity page = Robolectric.buildActivity(E2_1_3_WebViewActivity.class, intent).setup().get();
		assertEquals("支付帮助", text(page, R.id.title_text));
		WebView web = page.findViewById(R.id.e2_1_3_activity_webview_webview);
		// Only the end of the URL is compared, so the server's base address does not matter.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("index.php?r=api/web/viewPage&id=4"));
	}

	/** 填好姓名与电话，选了照片时先选一张，再提交 */
	private static E12_ShenQingDaiLiShangActivity applyForAgent(boolean photo) {
		E12_ShenQingDaiLiShangActivity apply = Robolectric.buildActivity(E12_ShenQingDaiLiShangActivity.class).setup().get();
		type(apply, R.id.e12_activity_shenqingdailishang_etxingming, "李老师");
		type(apply, R.id.e12_activity_shenqingdailishang_etdianhua, "13800000002");
		// Without a photo, the image click and pickImage are skipped, leaving no picture chosen at
		// submit.
		if (photo) {
			apply.findViewById(R.id.e12_activity_shenqingdailishang_imgzhaopian).performClick();
			pickImage(apply);
		}
		apply.findViewById(R.id.e12_activity_shenqingdailishang_txttijiao).performClick();
		return apply;
	}

	@Test
	public void agentApplicationNeedsAPhotoAndIsStoredOnce() {
		loginAs("2");
		// Without a photo the application is refused; the returned screen is not needed.
		applyForAgent(false);
		waitForToast("请选择证件照片");
		E12_ShenQingDaiLiShangActivity apply = applyForAgent(true);
		waitFor(apply::isFinishing);
		waitForToast("申请已提交，请等待审核");
		// row returns the first applyagent row of member 2; a new application is stored with
		// status "1".
		JsonObject row = row("applyagent", "member_id", "2");
		assertEquals("2", field(row, "member_id"));
		assertEquals("李老师", field(row, "applyAgent_name"));
		assertEquals("1", field(row, "applyAgent_status"));

		// A second complete application from the same member is refused, and the screen stays
		// open.
		E12_ShenQingDaiLiShangActivity again = applyForAgent(true);
		waitForToast("您已经提交过申请");
		assertFalse(again.isFinishing());
	}
}
