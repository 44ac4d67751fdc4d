/*
 * Shows the member's favourite products in a grid and lets the user select and delete them. Each
 * onResume builds a fresh list and adapter and requests the favourites through DataParser.
 * mHandler fills the list on one reply code; after a delete reply, it leaves edit mode and
 * requests the list again. The right title button enters edit mode on the first press and on the
 * next press sends the selected favorite_ids for deletion. isBianJi decides what an item tap does,
 * and tuichubianji decides whether the left button or Back leaves edit mode or closes the screen.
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

import com.ixvafen.zhongshuojiaoyu.adapters.E9_ShouCangChanPinAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.E9_ShouCangChanPin;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class E9_ShouCangChanPinActivity extends BaseActivity{
	private Context mContext = E9_ShouCangChanPinActivity.this;
	private ProgressDialog progressDialog;
	private GridView gridview;
	private E9_ShouCangChanPinAdapter adapter;
	private boolean isBianJi = false;
	private boolean tuichubianji;
	private ArrayList<E9_ShouCangChanPin> list; 
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ArrayList<E9_ShouCangChanPin> chanpin ;
			switch (msg.what) {
			// The reply replaces the contents of the list the adapter already holds, so
			// notifyDataSetChanged is enough; the click listener is set again on each reply,
			// replacing the previous one.
			case 20498:
				progressDialog.dismiss();
				list.clear();
				chanpin = (ArrayList<E9_ShouCangChanPin>) msg.obj;
				list.addAll(chanpin);
				adapter.notifyDataSetChanged();
				gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Outside edit mode, a tap opens the product's detail page; in edit mode,
						// it flips that item's hasSelected flag.
						if (!isBianJi) {
							Intent itcp = new Intent();
							itcp.setClass(mContext, C1_1_ShangPinDetailActivity.class);
							itcp.putExtra("production_id",list.get(position).getProduction_id() );
							startActivity(itcp);
						}else {
							list.get(position).setHasSelected(!list.get(position).isHasSelected());
							adapter.notifyDataSetChanged();
						}
					}
				});
				break;
			case 20499:
				progressDialog.dismiss();
				String message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				// Flags and button text return to normal mode before the list is fetched again
				// with the same member_id request as initGridView.
				isBianJi = false;
				tuichubianji = false;
				mRightTextBtn.setText(R.string.bianji);
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id",getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map);
				progressDialog.show();
				DataParser.getProductionFavoriteList(mContext, 0, HttpUtils.getProductionFavoriteList(json), null, mHandler);
				break;
			default:
				break;
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e9_activity_shoucangchanpin);
		// The dialog appears at once and a background thread dismisses it after about 1000 ms;
		// later requests show the same object again.
		progressDialog = ProgressDialog.show(this, "", "请稍后...");
		new Thread(){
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
	}
	@Override
	protected void onResume() {
		super.onResume();
		initGridView();
	}
	public void initGridView() {
		gridview = (GridView)findViewById(R.id.e9_activity_shoucangchanpin_gridview);
		// Each call replaces the list and adapter, so selection and bianJi flags on items from an
		// earlier load are dropped.
		list = new ArrayList<E9_ShouCangChanPin>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id",getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);
		progressDialog.show();
		DataParser.getProductionFavoriteList(mContext, 0, HttpUtils.getProductionFavoriteList(json), null, mHandler);
		adapter = new E9_ShouCangChanPinAdapter(mContext, list);
		gridview.setAdapter(adapter);
	}
	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back,R.string.bianji ,R.string.shoucangchanpin, true);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_text_btn:
			if (isBianJi == false) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianJi(true);
					adapter.notifyDataSetChanged();
					// isBianJi is set inside the loop, so it becomes true only when the list has
					// at least one item, while the button text and tuichubianji change regardless.
					isBianJi = true;
				}
				mRightTextBtn.setText(R.string.shanchu);
				tuichubianji = true;
			}else {
				Map<String, String> map = new HashMap<String, String>();
				//判断是否有选中项目
				StringBuilder sb = new StringBuilder();
				// Selected ids are joined with commas and the last comma is cut off, e.g. ids 5
				// and 9 give "5,9," and then "5,9".
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isHasSelected()) {
						sb .append(list.get(i).getFavorite_id() + ",");
					}
				}
				String str = sb.toString();
				// With nothing selected, no request is sent; only a toast appears.
				if (str.length() != 0) {
					str = str.substring(0, str.length() - 1);
					map.put("favorite_id", str);
					String json = JsonUtils.toJson(map);
					progressDialog.show();
					DataParser.deleteFavoriteList(mContext, 0, HttpUtils.deleteFavoriteList(json), null, mHandler);
				}else {
					Toast.makeText(mContext, "没有任何选中项，不能执行删除操作", Toast.LENGTH_SHORT).show();
				}
				
			}
			break;
		case R.id.left_btn:
			// In edit mode, the left button only leaves edit mode and clears each item's bianJi
			// flag; otherwise it closes the screen.
			if (tuichubianji) {
				mRightTextBtn.setText(R.string.bianji);
				tuichubianji = false;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianJi(false);
					adapter.notifyDataSetChanged();
					isBianJi = false;
				}
			}else {
				finish();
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
		// Pending requests are cancelled on every pause, and onResume sends the list request
		// again.
		DataParser.cancel(mContext);
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back mirrors the left button and returns true in both cases, so the key goes no further.
		if((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction()==KeyEvent.ACTION_DOWN){
			if (tuichubianji) {
				mRightTextBtn.setText(R.string.bianji);
				tuichubianji = false;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianJi(false);
					adapter.notifyDataSetChanged();
					isBianJi = false;
				}
			}else {
				finish();
			}
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
