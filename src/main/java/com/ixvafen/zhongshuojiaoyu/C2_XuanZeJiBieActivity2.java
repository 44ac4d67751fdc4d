/*
 * Shows the same level list as the first picker, plus a clickable quanbu row that picks every
 * level. initData finds the row, text and image views and routes row clicks to onClick. It then
 * sends the category request to mHandler and binds a C2_XuanZeJiBieAdapter2 over the shared list.
 * Picking the row writes the choice's name and id into DataConstants statics and closes, so the
 * caller reads the result from those fields rather than from an Intent.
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

import com.ixvafen.zhongshuojiaoyu.adapters.C2_XuanZeJiBieAdapter2;
import com.ixvafen.zhongshuojiaoyu.entity.C2_XuanZeJiBie;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 选择级别
 */
public class C2_XuanZeJiBieActivity2 extends BaseActivity {

	// 上下文
	private Context mContext = this;

	private String selected_id;// 被选中的选项ID
	private String selected_name;// 被选中的选项名

	private ListView listview;
	private boolean quanbuIsSellected;// 全部已经选择

	// 适配器
	private C2_XuanZeJiBieAdapter2 adapter;
	private ArrayList<C2_XuanZeJiBie> list;

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c2_activity_xuanzejibie2);

		// As in the first picker, the dialog closes after a fixed second, whether or not the data
		// has loaded.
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

		rl_quanbu = (RelativeLayout) findViewById(R.id.c2_activity_xuanzejibie_llquanbu);
		txt_quanbu = (TextView) findViewById(R.id.c2_activity_xuanzejibie_txtquanbu);
		img_xuanze = (ImageView) findViewById(R.id.c2_activity_xuanzejibie_imgxuanze);
		listview = (ListView) findViewById(R.id.c2_activity_xuanzejibie_listview);

		// Without this listener, the quanbu row would never reach the case in onClick that stores
		// the all choice.
		rl_quanbu.setOnClickListener(this);

		list = new ArrayList<C2_XuanZeJiBie>();

		DataParser.getCategories(mContext, 0,
				HttpUtils.getCategories(), null, mHandler);

		adapter = new C2_XuanZeJiBieAdapter2(mContext, list);
		listview.setAdapter(adapter);
	}

	public void initTitleData() {
		setTitleContent(R.string.guanbi, R.string.xuanzejibie);
		mRightTextBtn.setOnClickListener(this);
	}

	int j = 0;
	/**
	 * Cleared to 0 by the quanbu callback.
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
				// Only message 12292 is handled. Its obj is the ArrayList of C2_XuanZeJiBie that
				// getCategories posts, and it is appended, so repeated deliveries add rows again.
				ArrayList<C2_XuanZeJiBie> jibie = (ArrayList<C2_XuanZeJiBie>) msg.obj;

				list.addAll(jibie);
				adapter.notifyDataSetChanged();

				// Each 12292 message installs a callback. When the adapter calls quanbu, it clears
				// the selected flag and k, restores the border background and hides the check
				// image.
				adapter.setonClick(new C2_XuanZeJiBieAdapter2.Cancel() {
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
		case R.id.c2_activity_xuanzejibie_llquanbu:

			// The all choice stores the name 全部 with id "0". Both statics are written before
			// finish, so they hold the choice once this screen closes.
			DataConstants.A2_1_1_XUANZEJIBIENAME = "全部";
			DataConstants.A2_1_1_XUANZEJIBIE = "0";
			finish();

			break;
		// The right text button closes without writing DataConstants, so any earlier choice stays
		// in place.
		case R.id.right_text_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
