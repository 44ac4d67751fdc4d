/*
 * Tests MapActivity, the city picker, which is opened either from the job post form or with a tag
 * and a city name. The located city from a last GPS fix goes back to the form with result code 4.
 * The city list comes sorted by letter, and the side bar jumps to a letter. Network location
 * updates stop once the picker is destroyed. Before each test the chosen-city fields are cleared,
 * and several steps hold the stub server's lock so the picker is touched before the city reply
 * arrives.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.RecruitPublishTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.custome.SideBar;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.model.SortModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CityPickerTest extends AppTestBase {

	@Before
	public void noCityChosen() {
		// These static fields outlive a single test. The chained assignment sets all four to the
		// string "null", clearing what an earlier pick left.
		DataConstants.C1_CITY1 = DataConstants.C1_CITY_ID1 = DataConstants.C1_CITY3 = DataConstants.C1_CITY_ID3 = "null";
	}

	/** The device's last GPS fix. */
	private static void fix(double lng, double lat) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(lng);
		location.setLatitude(lat);
		// The fix carries the current time. The shadow LocationManager then returns it as the last
		// known GPS location.
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	@Test
	public void locatedCityGoesBackToTheJobPostForm() {
		fix(120.38, 36.07);
		ActivityController<A6_4_FaBuZhaoPinActivity> controller = Robolectric.buildActivity(A6_4_FaBuZhaoPinActivity.class).setup();
		A6_4_FaBuZhaoPinActivity form = controller.get();
		form.findViewById(R.id.a6_4_activity_fabuzhaopin_llxuanzechengshi).performClick();
		Intent intent = shadowOf(form).getNextStartedActivity();
		MapActivity map;
		synchronized (server) { // 拿着服务端替身的锁：城市的答复到来之前点定位的城市
			map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
			map.findViewById(R.id.tv_findcityname).performClick();
		}
		waitFor(map::isFinishing);
		assertEquals("当前城市-青岛", text(map, R.id.ui_b1_01_map_middletitle));
		// The form gets the picker's result as onActivityResult. The pause and resume afterwards
		// run the form's resume path before its city field is read.
		assertEquals(4, shadowOf(map).getResultCode());
		shadowOf(form).receiveResult(intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		controller.pause().resume();
		assertEquals("青岛", text(form, R.id.a6_4_activity_fabuzhaopin_etxuanzechengshi));
		// The pick also leaves the city id in the static field the form uses.
		assertEquals("171", DataConstants.C1_CITY_ID1);
	}

	@Test
	public void withoutAFixThePickerSaysItIsStillLocating() {
		// No fix is set, so the picker can only report that it is still locating.
		Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("tag", "3").putExtra("cityname", "临沂")).setup();
		waitFor(() -> "GPS正在定位".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void cityListIsSortedByLetterAndTheSideBarJumpsToALetter() {
		MapActivity map;
		SideBar sideBar;
		float y;
		synchronized (server) { // 城市列表到来之前摸右侧的字母
			map = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("tag", "3").putExtra("cityname", "临沂")).setup().get();
			sideBar = (SideBar) map.findViewById(R.id.sidrbar);
			// 22.5/27 puts y in the middle of the 23rd of 27 equal letter bands, which the side
			// bar maps to W.
			y = sideBar.getHeight() * (22.5f / 27); // W
			long now = SystemClock.uptimeMillis();
			// This first touch lands before the city list exists. The same touch is repeated
			// later, once the list has loaded.
			sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
			sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
		}
		assertEquals("当前城市-临沂", text(map, R.id.ui_b1_01_map_middletitle));
		ListView list = (ListView) map.findViewById(R.id.country_lvcountry);
		waitFor(() -> list.getAdapter() != null);
		// 18 cities, sorted by letter, with 安阳 first.
		assertEquals(18, list.getAdapter().getCount());
		assertEquals("安阳", ((SortModel) list.getAdapter().getItem(0)).getArea_name());
		// 上海、深圳 同在 S 下：只有第一个显示字母
		View shanghai = list.getAdapter().getView(11, null, list), shenzhen = list.getAdapter().getView(12, null, list);
		assertEquals("S", ((TextView) shanghai.findViewById(R.id.sort_listview_item_catalog)).getText().toString());
		assertEquals(View.GONE, shenzhen.findViewById(R.id.sort_listview_item_catalog).getVisibility());

		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, so the letter overlay still reads W. The list then scrolls
		// until row 14, the first W city, is at the top.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
		assertEquals("W", text(map, R.id.dialog));
		waitFor(() -> list.getFirstVisiblePosition() == 14);

		// With tag "3" the click fills the third city name and id fields and finishes the picker.
		list.performItemClick(list.getAdapter().getView(14, null, list), 14, 14);
		assertEquals("潍坊", DataConstants.C1_CITY3);
		assertEquals("177", DataConstants.C1_CITY_ID3);
		assertTrue(map.isFinishing());
	}

	@Test
	public void withGpsOffTheNetworkUpdatesStopWhenThePickerCloses() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// GPS is off. After a full lifecycle through destroy, no network-provider location request
		// may still be registered.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("tag", "3").putExtra("cityname", "临沂")).setup();
		controller.pause().resume().pause().stop().destroy();
		assertEquals(0, shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
	}
}
