/*
 * Base for the feed tests. Before each test it resets DataConstants.ImageShower, logs in member 1,
 * builds A8_ShuoShuoActivity and waits for its first 15 rows. Subclasses then read rows through
 * feedList, adapter, post and row, and follow launches with open.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.zhongshuojiaoyu.entity.A8_ShuoShuo;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** 说说各测试共用：会员 1 登录后打开说说列表，读列表的条目 */
public abstract class PostsTest extends AppTestBase {

	protected ActivityController<A8_ShuoShuoActivity> feed;

	@Before
	public void openFeed() {
		// ImageShower is static and so outlives a test; it is reset before the feed is built.
		DataConstants.ImageShower = -1;
		loginAs("1");
		feed = Robolectric.buildActivity(A8_ShuoShuoActivity.class).setup();
		waitFor(() -> adapter(feedList()).getCount() == 15);
	}

	protected ListView feedList() {
		// The pull-to-refresh view wraps the real ListView, which is what adapter() and row()
		// need.
		return ((PullToRefreshListView) feed.get().findViewById(R.id.a2_1_1_1_1_shuoshuo_listview)).getRefreshableView();
	}

	/** 列表的适配器（下拉刷新控件给列表加了头尾时取里面的那个） */
	protected static Adapter adapter(ListView list) {
		Adapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	protected static A8_ShuoShuo post(ListView list, int position) {
		return (A8_ShuoShuo) adapter(list).getItem(position);
	}

	/** 列表第 position 行里的控件 id */
	protected static View row(ListView list, int position, int id) {
		// Passing null as convertView inflates a fresh row each call. A click on it runs the
		// listeners the adapter sets for that position.
		return adapter(list).getView(position, null, list).findViewById(id);
	}

	/** from 里点了 clicked 后，打开它启动的界面（带同样的 extras） */
	protected static <T extends Activity> T open(Activity from, View clicked, Class<T> screen) {
		clicked.performClick();
		Intent started = shadowOf(from).getNextStartedActivity();
		// The started intent is passed on, so the new screen sees the same extras the click put in
		// it.
		return Robolectric.buildActivity(screen, started).setup().get();
	}
}
