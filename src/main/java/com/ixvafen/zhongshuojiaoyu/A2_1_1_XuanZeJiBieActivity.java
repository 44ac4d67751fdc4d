/*
 * Loads the channel categories from the server into a list whose adapter tracks which sub-channels
 * are chosen, and opens the video or picture-text list from the title-bar button. initData sends
 * the request, and the 8192 reply appends the categories to list. onClick then scans every
 * category's sub-channels for selected ones.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.adapters.A2_1_1_XuanZeJiBieAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

public class A2_1_1_XuanZeJiBieActivity extends BaseActivity {

	private Context mContext=this;
	private ImageView img_xuanze;
	private ListView listview;
	private ProgressDialog progressDialog;
	private String title;
	private boolean quanbuIsSellected=true;
	// 选中的分类id和名称
	private String selected_id="0";
	/**
	 * These defaults are sent when the scan finds no selected sub-channel.
	 */
	private String selected_name="全部";
	private A2_1_1_XuanZeJiBieAdapter adapter;
	private ArrayList<A2_1_ShiPinTuWenFenLei> list;
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The reply is appended without clearing; initData runs only once, from onCreate, so
			// rows are not duplicated.
			case 8192:
				ArrayList<A2_1_ShiPinTuWenFenLei> fenlei=(ArrayList<A2_1_ShiPinTuWenFenLei>)msg.obj;
				list.addAll(fenlei);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c2_activity_xuanzejibie);
		/********************************************** Dialog **********************************************/
        progressDialog = ProgressDialog.show(this, "", "正在加载...");        
        new Thread() {
            public void run() {
                try {
                    sleep(1000);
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
		title = getIntent().getStringExtra("title");
		listview = (ListView) findViewById(R.id.c2_activity_xuanzejibie_listview);
		list = new ArrayList<>();
		// The adapter is created after the request is sent. The reply is handled on this same main
		// thread, so it cannot arrive before initData returns and the adapter exists.
		DataParser.getChannels(mContext, 0, HttpUtils.getChannels(), null, mHandler);
		adapter = new A2_1_1_XuanZeJiBieAdapter(mContext, list,title);
		listview.setAdapter(adapter);
	}
	public void initTitleData(){
		setTitleContent(R.string.guanbi, R.string.xuanzejibie);
		mRightTextBtn.setOnClickListener(this);
	}
	/**
	 * j counts the selected sub-channels found, and it is never reset between clicks; k is not
	 * changed in this file.
	 */
	int j = 0;
	int k = 0;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_text_btn:
			// A later selected sub-channel overwrites an earlier one. With selections in
			// categories 1 and 3, the id and name from category 3 are kept.
			for (int i = 0; i < list.size(); i++) {
					if(list.get(i).getSub()!=null){
						for (int m = 0; m < list.get(i).getSub().size(); m++) {
							if(list.get(i).getSub().get(m).isHasSelected()){
								selected_id=list.get(i).getSub().get(m).getChannel_id();
								selected_name=list.get(i).getSub().get(m).getChannel_name();
								j++;
							}
						}
					}
				}
				// With k at 0, the first branch is never taken, and the second branch does nothing
				// whenever a selection was counted. The list screen opens only when j is 0, and
				// then it opens with the default name.
				if(j==0 && k==1){
					
				}
				else if(j!=0 && k==0){
					
				}
				else {
					Intent ittc = new Intent();
					ittc.setClass(mContext, A2_1_ShiPinTuWenActivity.class);
					// "shipin" maps to 视频 and "tuwen" to 图文, any other title leaves arg unset, and
					// a null title throws here.
					if(title.equals("shipin")){
						ittc.putExtra("arg", "视频");
					}else if(title.equals("tuwen")){
						ittc.putExtra("arg", "图文");
					}
					ittc.putExtra("name",selected_name);
					ittc.putExtra("type","0");
					startActivity(ittc);
					finish();
				}
			
			break;

		default:
			break;
		}
	}
	public void close(){
		finish();
	}
	protected void onDestroy() {
		super.onDestroy();
		// Asks DataParser to cancel work it holds for this context.
		DataParser.cancel(mContext);
		System.gc();
	}
}
