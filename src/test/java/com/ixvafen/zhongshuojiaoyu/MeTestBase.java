/*
 * Static helpers shared by the Me screen tests, built on AppTestBase's server, loginAs and waiting
 * helpers. items and next read a screen's list rows and the screen it started. pickImage answers
 * an image picker with a registered content Uri. member, row and field read rows of the server's
 * tables as JSON objects.
 */
package com.ixvafen.zhongshuojiaoyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.ByteArrayInputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 「我的」各界面测试共用：读文字、列表的条目、上拉与下拉、从相册选图、服务端替身里的会员 */
public abstract class MeTestBase extends AppTestBase {

	/** 下拉刷新列表里界面自己的适配器（不含加载头尾） */
	static ListAdapter items(Activity activity, int id) {
		ListAdapter adapter = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView().getAdapter();
		// The list view wraps the screen's adapter in a HeaderViewListAdapter when it has header
		// or footer views, so counts and positions here exclude those.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** 下一个被打开的界面，按打开它的 Intent 建起来 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails with the class actually started instead of building the wrong screen.
		if (!type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("opened " + intent.getComponent().getClassName());
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 相册选中一张图，交回界面的 onActivityResult */
	static void pickImage(Activity activity) {
		Intent pick = shadowOf(activity).getNextStartedActivity();
		// The ContentResolver is told to return the bytes of "photo" for this Uri, so the screen
		// can read the chosen image.
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStream(uri, new ByteArrayInputStream("photo".getBytes()));
		// The picker's Intent is answered with RESULT_OK and the Uri as data, reaching the
		// screen's onActivityResult.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
	}

	static JsonObject member(String id) {
		return row("member", "member_id", id);
	}

	/** 服务端替身的表里，字段 field 是 value 的第一行 */
	static JsonObject row(String table, String field, String value) {
		for (JsonObject row : server.rows(table)) {
			if (row.get(field).getAsString().equals(value)) {
				return row;
			}
		}
		// null when no row matches; member and field then throw a NullPointerException, as does a
		// row lacking the field.
		return null;
	}

	static String field(JsonObject row, String name) {
		// getAsString reads string and number values alike, so amounts and ids compare as strings.
		return row.get(name).getAsString();
	}
}
