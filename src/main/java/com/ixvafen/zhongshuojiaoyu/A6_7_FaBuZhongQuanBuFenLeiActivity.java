/*
 * Shows a list of categories fetched by DataParser.getRVType and lets the user pick one. The
 * parsed list comes back through mHandler as message 8225, which replaces the contents of list and
 * refreshes the adapter. Tapping a row marks only that row as selected, returns its type_id and
 * type_name as the activity result, and finishes. The header's right text button finishes the
 * screen from onClick.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.adapters.A6_6_QuanBuFenLeiAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A6_6_QuanBuFenLei;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

public class A6_7_FaBuZhongQuanBuFenLeiActivity extends BaseActivity {

	private Context mContext = this;

	// 声明控件
	private ListView listview;
	/**
	 * 数据的集合
	 */
	private ArrayList<A6_6_QuanBuFenLei> list;
	/**
	 * 适配器
	 */
	private A6_6_QuanBuFenLeiAdapter adapter;
	private Intent it;
	/**
	 * 线程处理
	 */
	private Handler mHandler = new Handler() {
		// Message 8225 carries an ArrayList of A6_6_QuanBuFenLei in obj. The unchecked cast throws
		// ClassCastException if obj is any other type.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8225:
				// Clearing first means a repeated reply replaces the rows instead of appending to
				// them.
				list.clear();
				@SuppressWarnings("unchecked")
				ArrayList<A6_6_QuanBuFenLei> fenlei = (ArrayList<A6_6_QuanBuFenLei>) msg.obj;

				list.addAll(fenlei);

				// 通知适配器更新数据
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局文件
		setContentView(R.layout.a6_6_activity_quanbufenlei);
		// 初始化头部
		initTitleData();
		// 初始化listview
		initListView();
	}

	/**
	 * 初始化listview
	 */
	public void initListView() {
		listview = (ListView) findViewById(R.id.a6_6_activity_quanbufenlei_listview);

		// list and adapter are created before the request starts, so the handler never finds them
		// null when the reply arrives.
		list = new ArrayList<A6_6_QuanBuFenLei>();
		adapter = new A6_6_QuanBuFenLeiAdapter(mContext, list);
		listview.setAdapter(adapter);

		// The result is not returned here; it arrives later on the main thread through mHandler.
		DataParser.getRVType(mContext, 0,
				HttpUtils.getRVType(), null, mHandler);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				list.get(position).setHasSellected(
						!list.get(position).isHasSellected());
				// The loop overrides the toggle above, so the tapped row always ends selected:
				// tapping row 2 of 4 leaves rows 0, 1 and 3 false and row 2 true, even if row 2
				// was already selected.
				for (int i = 0; i < list.size(); i++) {
					if (i == position) {
						list.get(i).setHasSellected(true);
					} else {
						list.get(i).setHasSellected(false);
					}
				}
				adapter.notifyDataSetChanged();
				
				
				// The intent holds the tapped entry's id and name, and setResult with code 4098
				// hands it back when finish closes the screen.
				it = new Intent();
				it.putExtra("type_id", list.get(position).getType_id());
				it.putExtra("type_name", list.get(position).getType_name());
				
				setResult(4098, it);
				finish();

			}
		});

	}

	// 初始化头部
	public void initTitleData() {

		setTitleContent(R.string.guanbi, R.string.xuanzefenlei);
		// The right header button is handled by onClick below.
		mRightTextBtn.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_text_btn: // 头部的关闭按钮
			finish();
			break;

		default:
			break;
		}

	}

}
