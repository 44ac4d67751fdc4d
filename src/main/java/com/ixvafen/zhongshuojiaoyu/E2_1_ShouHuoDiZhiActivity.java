/*
 * Shows the signed-in member's delivery addresses in a list and lets the user add a new one or
 * open one for editing. Each time the screen resumes, onResume shows a loading dialog for about a
 * second and wires up the title and the add row. Then initListView sends the stored member_id as
 * JSON through DataParser and installs a fresh empty list and adapter. The reply arrives on
 * mHandler, which appends the addresses to that list, refreshes the adapter and sets an item click
 * that passes the chosen address's fields to the edit screen.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.adapters.E2_1_ShouHuoDiZhiAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.E2_1_ShouHuoDiZhi;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class E2_1_ShouHuoDiZhiActivity extends BaseActivity {
	//收货地址列表
	private ListView listview;
	//收货地址list
	private ArrayList<E2_1_ShouHuoDiZhi>list;
	//收货地址adpter
	private E2_1_ShouHuoDiZhiAdapter adapter;
	private Context mContext = this;
	private ProgressDialog progressDialog;
	//添加收货地址
	private LinearLayout ll_tianjiashouhuodizhi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e2_1_activity_shouhuodizhi);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Dismissed by the thread below after about one second, whether or not the address reply
		// has arrived; setCancelable lets the user close it sooner.
		progressDialog = ProgressDialog.show(E2_1_ShouHuoDiZhiActivity.this, "", "正在加载...");
    	new Thread(){
    		public void run() {
    			try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    			progressDialog.dismiss();
    		};
    		}.start();
		progressDialog.setCancelable(true);
		// Runs on every resume, not only in onCreate, so coming back from the add or edit screen
		// loads the list again from the server.
		initData();
		initListView();
	}

	public void initData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.xuanzeshouhuodizhi);
		mLeftBtn.setOnClickListener(this);
		
		ll_tianjiashouhuodizhi = (LinearLayout) findViewById(R.id.e2_1_activity_shouhuodizhi_tianjiashouhuodizhi);
		
		ll_tianjiashouhuodizhi.setOnClickListener(this);
	}

	public void initListView() {
		listview = (ListView) findViewById(R.id.e2_1_activity_shouhuodizhi_listview);
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);
		// The request goes out before list and adapter are created; this works because mHandler
		// was built on the main thread, so its messages cannot be handled until onResume returns.
		DataParser.getAddresses(mContext, 0, HttpUtils.getAddresses(json), null, mHandler);
		list = new ArrayList<E2_1_ShouHuoDiZhi>();
		adapter = new E2_1_ShouHuoDiZhiAdapter(mContext,list);
		listview.setAdapter(adapter);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DataParser.cancel(mContext);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.e2_1_activity_shouhuodizhi_tianjiashouhuodizhi://添加收货地址

			Intent ittjshdz = new Intent();
			ittjshdz.setClass(mContext, E2_1_1_TianJiaShouHuoDiZhiActivity2.class);
			// The list is refreshed through onResume when this screen comes back after the add
			// screen closes.
			startActivityForResult(ittjshdz,0);

			break;

		default:
			break;
		}
	}

	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			//获取地址列表
			case 20483:
				ArrayList<E2_1_ShouHuoDiZhi> list1 = (ArrayList<E2_1_ShouHuoDiZhi>)msg.obj;
				// Appends rather than replaces; because initListView made a new empty list on this
				// resume, the list ends up holding just the server's addresses.
				list.addAll(list1);
				adapter.notifyDataSetChanged();
				//设置listview中item点击事件
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(
							AdapterView<?> parent,
							View view,
							int position,
							long id) {
						//把选中的收货地址传递给“编辑收货地址”界面
						Intent itbjshdz = new Intent(mContext,E2_1_2_BianJiShouHuoDiZhiActivity.class);
						// Each field of the tapped address goes as a separate extra, with
						// province, city and area each sent as both a name and an id; request code
						// 1 marks the edit screen.
						itbjshdz.putExtra("address_id", list.get(position).getAddress_id());//收货地址id
						itbjshdz.putExtra("name", list.get(position).getConsignee());//收货人名
						itbjshdz.putExtra("mobile", list.get(position).getMobile());//收货人电话
						itbjshdz.putExtra("dizhi", list.get(position).getAddress());//收货地址
						itbjshdz.putExtra("sheng", list.get(position).getProvince_name());//省级名
						itbjshdz.putExtra("shengid", list.get(position).getProvince());//省级id
						itbjshdz.putExtra("shi", list.get(position).getCity_name());//市级名
						itbjshdz.putExtra("shiid", list.get(position).getCity());//市级id
						itbjshdz.putExtra("qu", list.get(position).getArea_name());//区级名
						itbjshdz.putExtra("quid", list.get(position).getArea());//区级id
						itbjshdz.putExtra("is_default", list.get(position).getIs_default());
						startActivityForResult(itbjshdz,1);
					}

				});
				
				break;

			default:
				break;
			}
			
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		// A closing screen's pending requests are cancelled when it stops, and again in onDestroy.
		DataParser.cancel(mContext);
		System.gc();
	}
}
