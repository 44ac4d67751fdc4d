/*
 * A salary-range picker: it asks DataParser for the options, fills the list when the handler
 * receives message 8226, and on a tap marks that one item, returns its code and name with result
 * code 4097, and closes. The posting screen's onActivityResult reads that result code into
 * salary_id and salary_name.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.adapters.A6_5_XinZiQuJianAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.A6_5_XinZiQuJian;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

public class A6_5_XinZiQuJianActivity extends BaseActivity {

	private Context mContext = this;
	private ListView listview;
	private ProgressDialog progressDialog;
	private A6_5_XinZiQuJianAdapter adapter;
	private ArrayList<A6_5_XinZiQuJian> list;
	private Intent it;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a6_5_activity_xinziqujian);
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
		initListView();
	}
	public void initListView(){
		
		listview = (ListView) findViewById(R.id.a6_5_activity_xinziqujian_listview);
		list = new ArrayList<A6_5_XinZiQuJian>();

        adapter = new A6_5_XinZiQuJianAdapter(mContext, list);
        listview.setAdapter(adapter);

        // The list starts empty. The handler's 8226 case appends the parsed items and refreshes
        // the adapter.
        DataParser.getRVSalary(mContext, 0, HttpUtils.getRVSalary(), null, mHandler);

        
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				list.get(position).setHasSellected(!list.get(position).isHasSellected());
				// The loop sets every item, so exactly one item, the tapped one, ends up selected.
				for (int i = 0; i < list.size(); i++) {
					if(i==position){
						list.get(i).setHasSellected(true);
					}else{
						list.get(i).setHasSellected(false);	
					}
				}

				adapter.notifyDataSetChanged();
				
				it = new Intent();
				it.putExtra("salary_id", list.get(position).getStatus_code());
			    it.putExtra("salary_name", list.get(position).getStatus_name());
				// 4097 is the result code the posting screen matches to read the "salary_id" and
				// "salary_name" extras.
				setResult(4097, it);
				finish();

			}
		});
    }
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 8226:
				ArrayList<A6_5_XinZiQuJian> qujian = (ArrayList<A6_5_XinZiQuJian>) msg.obj; 
				
				// Items are appended, not replaced, so a second 8226 message would list the same
				// ranges twice.
				list.addAll(qujian);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};
	
	public void initTitleData() {
		 setTitleContent(R.string.guanbi, R.string.xinziqujian);
		 mRightTextBtn.setOnClickListener(this);	
	}
	
    @Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.right_text_btn://关闭	
            // Closes without setResult, so the caller gets no 4097 result and keeps any salary it
            // already had.
            finish();  
			break;	
		}
	}
}
