/*
 * Base for list screens. A subclass calls init with its layout, title, list view id, adapter and a
 * message code, then sends replies to mHandler. A reply whose what matches that code replaces the
 * contents of the shared list and refreshes the adapter. Messages with any other code are ignored.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 培训联盟的列表界面：标题栏与一个列表。服务器回复（init 给的 what）带来的列表换掉显示的行，
 * 点一行交给 onItemClick，左按钮关闭界面
 */
public abstract class ListScreenActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

	protected Context mContext = this;
	/**
	 * Owned by this screen and refilled only by mHandler. Rows change on screen only if the
	 * adapter passed to init was built over this same list.
	 */
	protected ArrayList<T> list = new ArrayList<T>();
	private BaseAdapter adapter;
	private int what;

	/** 布局、标题、列表与它的适配器，以及列表回复的 what */
	protected void init(int layout, int titleStr, int listId, BaseAdapter adapter, int what) {
		setContentView(layout);
		setTitleContent(R.drawable.title_blue_back, 0, titleStr);
		mLeftBtn.setOnClickListener(this);
		this.adapter = adapter;
		this.what = what;
		ListView listview = (ListView) findViewById(listId);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	/**
	 * Created while the activity is built, so handleMessage runs on that thread's looper. init
	 * should have run before a matching reply arrives, because adapter and what are set there.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == what) {
				// Clearing before addAll makes each reply replace the rows rather than append to
				// them. msg.obj must be an ArrayList of T; the cast is unchecked.
				list.clear();
				@SuppressWarnings("unchecked")
				ArrayList<T> items = (ArrayList<T>) msg.obj;
				list.addAll(items);
				adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Does nothing by default; subclasses override it to react to a row tap.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}
}
