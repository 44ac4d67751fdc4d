/*
 * Shared helpers for the course tests, built on AppTestBase. They count rows of plain or
 * pull-to-refresh lists, wait for a row count, and tap list items or the grids nested in picker
 * rows. They also count server table rows whose fields match the given values.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** 商学院测试的共同部分：按起始界面给的参数打开界面，读列表，点列表项，看下一个打开的界面 */
abstract class CoursesTestBase extends AppTestBase {

	/** 列表（或下拉刷新列表）里的行数，还没有适配器时为 0 */
	static int rows(View list) {
		// A pull-to-refresh list wraps the real ListView. Unwrapping it, and then unwrapping any
		// header adapter, makes the count exclude header views.
		if (list instanceof PullToRefreshListView) {
			list = ((PullToRefreshListView) list).getRefreshableView();
		}
		Adapter adapter = ((AdapterView<?>) list).getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter == null ? 0 : adapter.getCount();
	}

	static void waitRows(Activity screen, int listId, int count) {
		waitFor(() -> rows(screen.findViewById(listId)) == count);
	}

	static void clickItem(Activity screen, int listId, int position) {
		((AdapterView<?>) screen.findViewById(listId)).performItemClick(null, position, position);
	}

	/** 选择级别的列表（频道一行一个）里，点第 row 行的第 position 个下级频道 */
	static void clickSubChannel(Activity screen, int listId, int row, int position) {
		ListView channels = screen.findViewById(listId);
		// Row views exist only once the list has laid them out, so wait for at least row + 1
		// children before reaching into row.
		waitFor(() -> channels.getChildCount() > row);
		((AdapterView<?>) channels.getChildAt(row).findViewById(R.id.c2_activity_xuanzejibie_listview_item_gridview))
				.performItemClick(null, position, position);
	}

	/** 表里各字段等于给的值（成对的字段名和值）的行数 */
	static int count(String table, String... fieldValues) {
		int count = 0;
		for (JsonObject row : server.rows(table)) {
			boolean match = true;
			for (int i = 0; i < fieldValues.length; i += 2) {
				// fieldValues must come in name, value pairs; for example ("member_id", "1",
				// "video_id", "1") requires both fields to match.
				match &= row.get(fieldValues[i]).getAsString().equals(fieldValues[i + 1]);
			}
			count += match ? 1 : 0;
		}
		return count;
	}
}
