/*
 * Lists the sub-items of one channel, chosen by the Intent's "id". Each onResume rebuilds the
 * adapter and asks DataParser.getChannels for every channel; the reply reaches mHandler as what
 * 8192. The handler copies the matching channel's sub list into the shared list and refreshes the
 * adapter. Tapping a row opens A10_1_KeChengLieBiaoActivity with that row's id, name and price.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.adapters.A10_BaoBanZhongXinAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

public class A10_BaoBanZhongXinActivity extends BaseActivity{

	private ListView listview;
	private ArrayList<A2_1_ShiPinTuWenFenLei> list ;
	private Context mContext = A10_BaoBanZhongXinActivity.this;
	private A10_BaoBanZhongXinAdapter adapter;
	private String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a10_activity_baobanzhongxin);
		id = this.getIntent().getStringExtra("id");
		initTitleData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initListView();
	}
	
	/**
	 * A fresh empty list and adapter are made on every resume, so old rows disappear and the view
	 * stays blank until the reply arrives.
	 */
	private void initListView() {
		listview = (ListView)findViewById(R.id.a10_activity_baobanzhongxin_listview);
		list = new ArrayList<A2_1_ShiPinTuWenFenLei>();
		adapter = new A10_BaoBanZhongXinAdapter(mContext,list);
		listview.setAdapter(adapter);
		DataParser.getChannels(mContext, 0,HttpUtils.getChannels(), null , mHandler);
	}
	
	private void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.baobanzhongxin);
		mLeftBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}
	}
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8192:
				@SuppressWarnings("unchecked")
				ArrayList<A2_1_ShiPinTuWenFenLei> fenlei = (ArrayList<A2_1_ShiPinTuWenFenLei>) msg.obj;
				// If several channels match id, the last one's sub list remains; if none match,
				// the list stays empty.
				for(A2_1_ShiPinTuWenFenLei item :fenlei){
					if(item.getChannel_id().equals(id)){
						list.clear();
						list.addAll(item.getSub());				
					}
				}
				adapter.notifyDataSetChanged();
				// The listener reads list at click time, so a position maps to the row the adapter
				// currently shows.
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long rowId) {
						Intent it = new Intent();
						it.putExtra("id", list.get(position).getChannel_id());
						it.putExtra("name", list.get(position).getChannel_name());
						it.putExtra("price", list.get(position).getChannel_price());
						it.setClass(mContext,A10_1_KeChengLieBiaoActivity.class );
						startActivity(it);
					}
				});
				break;
			default:
				break;
			}
		}
	};
}
