/*
 * Shows a list of levels loaded from the server and lets the user close it from the title bar.
 * onCreate sets the title first. initData then finds the views, sends the category request with
 * mHandler as its target and binds an adapter over the shared list. When message 12292 arrives,
 * mHandler appends the received items to that list, refreshes the adapter and registers a Cancel
 * callback that returns the quanbu row to its unselected look.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.adapters.C2_XuanZeJiBieAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.C2_XuanZeJiBie;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 选择级别
 */
public class C2_XuanZeJiBieActivity extends BaseActivity {

	// 上下文
	private Context mContext = this;

	private String selected_id;// 被选中的选项ID
	private String selected_name;// 被选中的选项名

	private ListView listview;
	private boolean quanbuIsSellected;// 全部已经选择

	// 适配器
	private C2_XuanZeJiBieAdapter adapter;
	private ArrayList<C2_XuanZeJiBie> list;

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c2_activity_xuanzejibie);

		// The loading dialog is closed by a one-second timer thread, not by the data arriving;
		// because it is cancelable, the back key can close it sooner.
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			}
		}.start();
		progressDialog.setCancelable(true);

		initTitleData();
		initData();
	}

	public void initData() {
		listview = (ListView) findViewById(R.id.c2_activity_xuanzejibie_listview);
		// The quanbu callback below changes these, so they are found before any pick.
		rl_quanbu = (RelativeLayout) findViewById(R.id.c2_activity_xuanzejibie_llquanbu);
		img_xuanze = (ImageView) findViewById(R.id.c2_activity_xuanzejibie_imgxuanze);

		list = new ArrayList<C2_XuanZeJiBie>();

		// The request is sent before the adapter is built, so the result cannot be shown until the
		// adapter exists. mHandler handles queued messages on the thread that created it, after
		// this method has returned.
		DataParser.getCategories(mContext, 0,
				HttpUtils.getCategories(), null, mHandler);

		adapter = new C2_XuanZeJiBieAdapter(mContext, list);
		listview.setAdapter(adapter);
	}

	public void initTitleData() {
		setTitleContent(R.string.guanbi, R.string.xuanzejibie);
		mRightTextBtn.setOnClickListener(this);
	}

	int j = 0;
	/**
	 * Cleared to 0 each time the adapter fires the quanbu callback.
	 */
	int k = 0;
	private ImageView img_xuanze;
	private TextView txt_quanbu;
	private RelativeLayout rl_quanbu;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 12292:
				ArrayList<C2_XuanZeJiBie> jibie = (ArrayList<C2_XuanZeJiBie>) msg.obj;

				list.addAll(jibie);
				adapter.notifyDataSetChanged();

				// A callback is registered on each 12292 message. When the adapter calls quanbu,
				// it clears the selected flag and k, gives the row its plain border and hides the
				// check image.
				adapter.setonClick(new C2_XuanZeJiBieAdapter.Cancel() {
					@Override
					public void quanbu() {
						quanbuIsSellected = false;
						k = 0;
						rl_quanbu.setBackgroundResource(R.drawable.border);
						img_xuanze.setVisibility(View.GONE);
					}
				});
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		// The title's right text button closes the screen without storing any choice.
		case R.id.right_text_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
