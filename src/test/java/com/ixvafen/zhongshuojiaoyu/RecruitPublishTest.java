/*
 * Tests of the job post form A6_4_FaBuZhaoPinActivity and the CV form A6_3_FaBuYingPinActivity.
 * Fields are typed, salary, category and city are picked through their list screens, an image is
 * picked and cropped, and the form is published. Checks go against the last row server stores and
 * against what DataParser returns for the board. The job post test also shows the check order:
 * salary, then phone format, then a server refusal that leaves the form open. The static pick,
 * board and text helpers are shared with RecruitBoardTest and RecruitDetailTest.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_YingPin;
import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_ZhaoPin;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RecruitPublishTest extends AppTestBase {

	@Before
	public void noCityChosen() {
		// With the city statics set to the string "null", the CV form answers "请选择城市" until a city
		// is picked.
		DataConstants.C1_CITY1 = DataConstants.C1_CITY_ID1 = DataConstants.C1_CITY5 = DataConstants.C1_CITY_ID5 = "null";
	}

	/** Opens the list screen that the form just started, taps a row and hands its result back. */
	static Activity pick(Activity form, int listId, int position) throws Exception {
		// The form must have just started an activity. Its intent names the picker class, which is
		// built by name with that same intent.
		Intent intent = shadowOf(form).getNextStartedActivity();
		Activity picker = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		ListView list = (ListView) picker.findViewById(listId);
		// A count above position makes getView(position) valid.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// The picker must finish on a tap; its result code and intent are then handed to the form
		// as an activity result.
		assertTrue(picker.isFinishing());
		shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return picker;
	}

	/** What the board's list call (as the job board tab sends it) brings back. */
	@SuppressWarnings("unchecked")
	static <T> List<T> board(boolean recruit, String typeId) {
		// These are the board's parameters: area 183, salary 0, and page 1 of size 100, so every
		// matching row comes back in one call.
		Map<String, String> map = new HashMap<String, String>();
		map.put("area_id", "183");
		map.put("salary_id", "0");
		map.put("type_id", typeId);
		Map<String, String> page = new HashMap<String, String>();
		page.put("pagenumber", "1");
		page.put("pagesize", "100");
		// A one-slot array lets the anonymous handler store the result in a captured final local.
		Object[] list = new Object[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The parsed list arrives as msg.obj, and waitFor below polls until it is set.
				list[0] = msg.obj;
			}
		};
		String json = JsonUtils.toJson(map), json1 = JsonUtils.toJson(page);
		// recruit picks getRecruit and job post rows; otherwise getVitae and CVs. The caller's T
		// must match.
		if (recruit) {
			DataParser.getRecruit(RuntimeEnvironment.getApplication(), 0, HttpUtils.getRecruit(json, json1), null, handler);
		} else {
			DataParser.getVitae(RuntimeEnvironment.getApplication(), 0, HttpUtils.getVitae(json, json1), null, handler);
		}
		waitFor(() -> list[0] != null);
		return (List<T>) list[0];
	}

	private static JsonObject last(String table) {
		List<JsonObject> rows = server.rows(table);
		// Newly published rows are expected last. An empty table makes rows.get(-1) throw
		// IndexOutOfBoundsException.
		return rows.get(rows.size() - 1);
	}

	private static ActivityController<A6_4_FaBuZhaoPinActivity> jobPostForm() {
		ActivityController<A6_4_FaBuZhaoPinActivity> controller = Robolectric.buildActivity(A6_4_FaBuZhaoPinActivity.class).setup();
		A6_4_FaBuZhaoPinActivity form = controller.get();
		// Ids are found by name: the prefix plus "workname" gives
		// a6_4_activity_fabuzhaopin_etworkname, the same R.id used in the second test.
		String p = "a6_4_activity_fabuzhaopin_et";
		String[][] fields = { { "workname", "美甲师" }, { "number", "2" }, { "location", "兰山区" }, { "job_description", "美甲与手部护理" },
				{ "company_name", "指尖美甲" }, { "company_locat", "临沂市兰山区解放路1号" }, { "company_scale", "10-20人" },
				{ "company_brief", "社区美甲店" }, { "company_natrue", "个体" }, { "company_industry", "美甲" }, { "telephone", "13853900009" } };
		for (String[] field : fields) {
			type(form, form.getResources().getIdentifier(p + field[0], "id", form.getPackageName()), field[1]);
		}
		return controller;
	}

	@Test
	public void jobPostWithItsPickersAndImageIsPublishedAndShowsOnTheBoard() throws Exception {
		A6_4_FaBuZhaoPinActivity form = jobPostForm().get();
		form.findViewById(R.id.a6_4_activity_fabuzhaopin_llxinziqujian).performClick();
		// Salary row 1 fills the field with "2000-3000元", and category row 0 with "美容师".
		pick(form, R.id.a6_5_activity_xinziqujian_listview, 1);
		assertEquals("2000-3000元", text(form, R.id.a6_4_activity_fabuzhaopin_etxinziqujian));
		form.findViewById(R.id.a6_4_activity_fabuzhaopin_llxuanzefenlei).performClick();
		pick(form, R.id.a6_6_activity_quanbufenlei_listview, 0);
		assertEquals("美容师", text(form, R.id.a6_4_activity_fabuzhaopin_etxuanzefenlei));

		// The image goes through pick and crop before publishing, so the stored row gets an image
		// ending in .jpg.
		image(form);
		form.findViewById(R.id.a6_4_activity_fabuzhaopin_txtlijifabu).performClick();
		waitFor(form::isFinishing);
		JsonObject post = last("recruit");
		assertEquals("美甲师", post.get("workname").getAsString());
		assertEquals("2000-3000元", post.get("status_name").getAsString());
		// area_name comes out as 临沂 even though noCityChosen set the city statics to "null".
		assertEquals("临沂", post.get("area_name").getAsString());
		assertTrue(post.get("image").getAsString().endsWith(".jpg"));

		// Category "1" now holds 2 posts, and the new one comes back second.
		List<A6_Item_ZhaoPin> beauticians = board(true, "1");
		assertEquals(2, beauticians.size());
		assertEquals("指尖美甲", beauticians.get(1).getCompany_name());
		assertEquals(4, board(true, "0").size());
	}

	/** 图片：相册 → 剪裁 → 保存并显示 */
	private static void image(A6_4_FaBuZhaoPinActivity form) {
		// The steps must run in order: the image tap opens a dialog, dialog_modif_1 starts
		// ACTION_PICK, and only the pick result makes the form start the CROP intent.
		form.findViewById(R.id.a6_4_activity_fabuzhaopin_imghead).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_modif_1).performClick();
		Intent gallery = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(form).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		// The crop result carries a 150×150 bitmap under "data", which the form saves and shows.
		shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
	}

	@Test
	public void jobPostFormStopsAtTheFirstMissingOrWrongFieldAndOutlivesARefusal() throws Exception {
		A6_4_FaBuZhaoPinActivity form = jobPostForm().get();
		form.findViewById(R.id.a6_4_activity_fabuzhaopin_txtlijifabu).performClick();
		// The typed fields are not enough: salary is the first thing checked.
		assertEquals("请选择薪资区间", ShadowToast.getTextOfLatestToast());
		// Tapping the et fields opens the same pickers as the ll layouts in the first test.
		form.findViewById(R.id.a6_4_activity_fabuzhaopin_etxinziqujian).performClick();
		pick(form, R.id.a6_5_activity_xinziqujian_listview, 0);
		form.findViewById(R.id.a6_4_activity_fabuzhaopin_etxuanzefenlei).performClick();
		pick(form, R.id.a6_6_activity_quanbufenlei_listview, 0);
		type(form, R.id.a6_4_activity_fabuzhaopin_ettelephone, "12345678901");
		form.findViewById(R.id.a6_4_activity_fabuzhaopin_txtlijifabu).performClick();
		// The phone number is rejected on the form, and no request is sent: recruit still holds 4
		// rows.
		assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals(4, server.rows("recruit").size());

		// 17 开头的手机号是对的；服务器拒绝只有空白的职位时，表单留着，改好再发
		type(form, R.id.a6_4_activity_fabuzhaopin_etworkname, " ");
		type(form, R.id.a6_4_activity_fabuzhaopin_ettelephone, "17712345678");
		form.findViewById(R.id.a6_4_activity_fabuzhaopin_txtlijifabu).performClick();
		waitForToast("招聘职位不能为空");
		assertFalse(form.isFinishing());
		// 存储卡不在：剪裁的图片存不下，不上传
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/no-sdcard"));
		// image() still runs the whole pick and crop, yet the stored post ends up with no image
		// key.
		image(form);
		type(form, R.id.a6_4_activity_fabuzhaopin_etworkname, "美甲师");
		// A landline number with an area code passes the phone check too.
		type(form, R.id.a6_4_activity_fabuzhaopin_ettelephone, "0539-8123456");
		form.findViewById(R.id.a6_4_activity_fabuzhaopin_txtlijifabu).performClick();
		waitFor(form::isFinishing);
		JsonObject post = last("recruit");
		assertEquals("0539-8123456", post.get("telephone").getAsString());
		assertEquals("指尖美甲", post.get("company_name").getAsString());
		assertFalse(post.has("image"));
	}

	@Test
	public void cvIsPublishedInTheChosenCityAndShowsOnTheBoard() throws Exception {
		// The controller is kept so the form can be paused and resumed after the city pick.
		ActivityController<A6_3_FaBuYingPinActivity> controller = Robolectric.buildActivity(A6_3_FaBuYingPinActivity.class).setup();
		A6_3_FaBuYingPinActivity form = controller.get();
		type(form, R.id.a6_3_activity_fabuyingpin_etname, "孙悦");
		type(form, R.id.a6_3_activity_fabuyingpin_etsex, "女");
		type(form, R.id.a6_3_activity_fabuyingpin_etage, "23");
		type(form, R.id.a6_3_activity_fabuyingpin_etintention_position, "化妆师");
		type(form, R.id.a6_3_activity_fabuyingpin_etlocation, "河东区");
		type(form, R.id.a6_3_activity_fabuyingpin_etdomicile, "临沂河东");
		type(form, R.id.a6_3_activity_fabuyingpin_etwork_experience, "婚礼跟妆两年");
		type(form, R.id.a6_3_activity_fabuyingpin_ettelephone, "13953900019");
		form.findViewById(R.id.a6_3_activity_fabuyingpin_llxinziqujian).performClick();
		pick(form, R.id.a6_5_activity_xinziqujian_listview, 2);
		form.findViewById(R.id.a6_3_activity_fabuyingpin_llxuanzefenlei).performClick();
		pick(form, R.id.a6_6_activity_quanbufenlei_listview, 2);
		form.findViewById(R.id.a6_3_activity_fabuyingpin_txtlijifabu).performClick();
		// Every other field is filled; only the city is missing.
		assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.a6_3_activity_fabuyingpin_llxuanzechengshi).performClick();
		// peek leaves the intent queued, so pick() can still take it.
		Intent cities = shadowOf(form).peekNextStartedActivity();
		assertEquals("5", cities.getStringExtra("tag"));
		pick(form, R.id.country_lvcountry, 7);
		// The picked city shows on the form only after a pause and resume.
		controller.pause().resume();
		assertEquals("临沂", text(form, R.id.a6_3_activity_fabuyingpin_etxuanzechengshi));

		form.findViewById(R.id.a6_3_activity_fabuyingpin_txtlijifabu).performClick();
		waitFor(form::isFinishing);
		JsonObject cv = last("vitae");
		assertEquals("孙悦", cv.get("name").getAsString());
		assertEquals("化妆师", cv.get("type_name").getAsString());
		// locationid stores the location text as typed.
		assertEquals("河东区", cv.get("locationid").getAsString());
		List<A6_Item_YingPin> makeupArtists = board(false, "3");
		// Two CVs now match category "3", and the new one comes back last.
		assertEquals(2, makeupArtists.size());
		assertEquals("孙悦", makeupArtists.get(1).getName());
	}
}
