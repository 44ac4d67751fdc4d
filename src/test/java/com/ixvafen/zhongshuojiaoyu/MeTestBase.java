package com.ixvafen.zhongshuojiaoyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 「我的」各界面测试共用：读文字、列表的条目、上拉与下拉、从相册选图、服务端替身里的会员 */
public abstract class MeTestBase extends AppTestBase {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 下拉刷新列表里界面自己的适配器（不含加载头尾） */
	static ListAdapter items(Activity activity, int id) {
		ListAdapter adapter = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView().getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** 像用户拉动列表那样调用界面设置的上拉（加载更多）或下拉（刷新） */
	@SuppressWarnings("rawtypes")
	static void pull(Activity activity, int id, boolean up) throws Exception {
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(id);
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) field.get(list);
		if (up) {
			listener.onPullUpToRefresh(list);
		} else {
			listener.onPullDownToRefresh(list);
		}
	}

	/** 下一个被打开的界面，按打开它的 Intent 建起来 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (!type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("opened " + intent.getComponent().getClassName());
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 相册选中一张图，交回界面的 onActivityResult */
	static void pickImage(Activity activity) {
		Intent pick = shadowOf(activity).getNextStartedActivity();
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStream(uri, new ByteArrayInputStream("photo".getBytes()));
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
		return null;
	}

	static String field(JsonObject row, String name) {
		return row.get(name).getAsString();
	}
}
