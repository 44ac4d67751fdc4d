/*
 * Shows the member's favourite videos in a grid, with an edit mode for deleting several at once.
 * Two flags drive the mode. isBianJi makes taps toggle an item's selection instead of opening the
 * video. tuichubianji makes the left button and back key leave edit mode instead of closing.
 * onResume reloads the grid and clears both flags. mHandler handles the list result (20500) and
 * the delete result (20501); the latter resets the mode and requests the list again. onPause and
 * onDestroy cancel DataParser work for this context.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.adapters.E10_ShouCangShiPinAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.E10_ShouCangShiPin;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 收藏视频
 * 
 */
public class E10_ShouCangShiPinActivity extends BaseActivity {

	// 上下文
	private Context mContext = this;

	// 表格视图
	private GridView gridview;
	// 适配器
	private E10_ShouCangShiPinAdapter adapter;
	// 数据源
	private ArrayList<E10_ShouCangShiPin> list;

	private boolean isBianJi;
	private boolean tuichubianji;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e10_activity_shoucangshipin);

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

		// The list is not loaded here; onResume loads it, and that also runs on first show.
		initTitleData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initGridView();
	}

	public void initGridView() {

		gridview = (GridView) findViewById(R.id.e10_activity_shoucangshipin_gridview);
		list = new ArrayList<E10_ShouCangShiPin>();
		// Every reload starts outside edit mode, so both flags and the button label are reset
		// before the request.
		isBianJi = false;
		tuichubianji = false;
		mRightTextBtn.setText(R.string.bianji);

		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);
		progressDialog.show();
		DataParser.getShiPinFavoriteList(mContext,
				0,
				HttpUtils.getShiPinFavoriteList(json), null, mHandler);

		adapter = new E10_ShouCangShiPinAdapter(mContext, list);
		gridview.setAdapter(adapter);

	}

	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, R.string.bianji,
				R.string.shoucangshipin, true);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20500:
				progressDialog.dismiss();
				// Replacing the rows instead of appending keeps repeated loads from duplicating
				// favourites.
				list.clear();
				ArrayList<E10_ShouCangShiPin> shipin = (ArrayList<E10_ShouCangShiPin>) msg.obj;

				list.addAll(shipin);
				adapter.notifyDataSetChanged();

				gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Outside edit mode, a tap opens the video detail with video_id, and
						// is_free as state. In edit mode, it flips that item's selection and
						// redraws.
						if (!isBianJi) {
							Intent itcp = new Intent();
							itcp.setClass(mContext,
									A2_1_1_ShiPinDetailActivity.class);
							itcp.putExtra("video_id", list.get(arg2)
									.getVideo_id());
							itcp.putExtra("state", list.get(arg2).getIs_free());
							startActivity(itcp);
						} else {
							list.get(arg2).setHasSelected(
									!list.get(arg2).isHasSelected());
							adapter.notifyDataSetChanged();
						}
					}
				});
				break;
			case 20501:
				progressDialog.dismiss();
				// msg.obj carries the server's text for the delete, shown as a toast before the
				// list is fetched again.
				String message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

				isBianJi = false;
				tuichubianji = false;

				mRightTextBtn.setText(R.string.bianji);

				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map);
				progressDialog.show();
				DataParser.getShiPinFavoriteList(mContext,
						0,
						HttpUtils.getShiPinFavoriteList(json), null, mHandler);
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
		case R.id.left_btn:
			// In edit mode, the left button only leaves it and turns each item's edit look off;
			// outside it, the screen closes.
			if (tuichubianji) {
				mRightTextBtn.setText(R.string.bianji);
				tuichubianji = false;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianJi(false);
					adapter.notifyDataSetChanged();
					isBianJi = false;
				}
			} else {
				finish();
			}
			break;
		case R.id.right_text_btn:
			// The first tap enters edit mode and turns the button into 删除; the next tap deletes
			// the selected items.
			if (!isBianJi) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianJi(true);
					adapter.notifyDataSetChanged();
					isBianJi = true;
				}
				mRightTextBtn.setText(R.string.shanchu);
				tuichubianji = true;
			} else {
				Map<String, String> map = new HashMap<String, String>();
				StringBuilder ids = new StringBuilder();
				// Each selected favorite_id is followed by a comma, and the last comma is then
				// cut. For example, ids 5 and 9 give "5,9," and then "5,9".
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isHasSelected()) {
						ids.append(list.get(i).getFavorite_id() + ",");
					}
				}
				String idsText = ids.toString();
				// With nothing selected, no request is sent and a toast says so.
				if (!(idsText.length() == 0)) {
					idsText = idsText.substring(0, idsText.length() - 1);
					map.put("favorite_id", idsText);
					String json = JsonUtils.toJson(map);
					progressDialog.show();
					DataParser.deleteShiPinFavoriteList(mContext,
							0,
							HttpUtils.deleteShiPinFavoriteList(json), null,
							mHandler);
				} else {
					Toast.makeText(mContext, "没有任何选中项，不能执行删除操作",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DataParser.cancel(mContext);
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pending requests are cancelled on pause. onResume sends the list request again, so a
		// result lost here is fetched anew.
		DataParser.cancel(mContext);
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The back key follows the same rule as the left button and is consumed in both cases,
			// so super only sees other keys and back key-up events.
			if (tuichubianji) {
				mRightTextBtn.setText(R.string.bianji);
				tuichubianji = false;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianJi(false);
					adapter.notifyDataSetChanged();
					isBianJi = false;
				}
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
