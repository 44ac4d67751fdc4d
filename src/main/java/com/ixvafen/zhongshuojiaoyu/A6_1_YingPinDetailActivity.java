/*
 * Shows one applicant's résumé. onCreate shows a loading dialog for a fixed second, sets up the
 * title bar, then calls initData. initData binds the views and requests the detail for the
 * "vitae_id" intent extra, with mHandler as the reply target. mHandler copies the reply into list
 * and fills the views from its first item. The dial row reads that same list, so it can only call
 * once a reply has arrived, and only for a logged-in user; onStop hands the context to
 * DataParser.cancel.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_YingPin;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description: 应聘详情页
 */
public class A6_1_YingPinDetailActivity extends BaseActivity {

	private Context mContext=this;
	private ImageView img_head;
	private TextView txt_zhiwei;//意向职务
	private TextView txt_xinzi;//求职薪资
	private TextView txt_fenlei;//分类
	private TextView txt_didian;//工作地点
	private TextView txt_name;//姓名
	private TextView txt_age;//年龄
	private TextView txt_sex;//性别
	private TextView txt_location;//所在地
	private TextView txt_jingli;//工作经历
	private LinearLayout ll_bohao;
	/**
	 * Written only by mHandler; the dial row reads item 0 from it, so it stays empty until the
	 * first reply.
	 */
	private ArrayList<A6_Item_YingPin> list;
	/**
	 * Taken from the launching Intent and sent unchanged; if the extra is absent it is null.
	 */
	private String vitae_id;
	private ProgressDialog progressDialog;

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a6_1_activity_yingpindetail);
		// The thread below dismisses this dialog after 1000 ms whether or not the reply has come;
		// setCancelable lets the user close it sooner with back.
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
		vitae_id=this.getIntent().getStringExtra("vitae_id");
		// The list must exist before the request below is sent, because mHandler clears and fills
		// it when the reply comes back.
		list=new ArrayList<A6_Item_YingPin>();
		img_head=(ImageView)findViewById(R.id.a6_1_activity_yingpindetail_imghead);
		txt_zhiwei=(TextView)findViewById(R.id.a6_1_activity_yingpindetail_txtzhiwei);
		txt_xinzi=(TextView)findViewById(R.id.a6_1_activity_yingpindetail_txtxinzi);
		txt_fenlei=(TextView)findViewById(R.id.a6_1_activity_yingpindetail_txtfenlei);
		txt_didian=(TextView)findViewById(R.id.a6_1_activity_yingpindetail_txtgongzuodidian);
		txt_name=(TextView)findViewById(R.id.a6_1_activity_yingpindetail_txtname);
		txt_age=(TextView)findViewById(R.id.a6_1_activity_yingpindetail_txtage);
		txt_sex=(TextView)findViewById(R.id.a6_1_activity_yingpindetail_txtsex);
		txt_location=(TextView)findViewById(R.id.a6_1_activity_yingpindetail_txtlocation);
		txt_jingli=(TextView)findViewById(R.id.a6_1_activity_yingpindetail_txtjingli);
		ll_bohao=(LinearLayout)findViewById(R.id.a6_1_activity_yingpindetail_bohao);
		ll_bohao.setOnClickListener(this);
		// The request body is a JSON object with the single key "vitae_id", built from this map by
		// JsonUtils and wrapped by HttpUtils.getVitaeDetail.
		Map<String, String> map = new HashMap<String, String>();
		map.put("vitae_id", vitae_id);
		String json = JsonUtils.toJson(map);
		// The parsed result does not come back from this call; it arrives later as a message to
		// mHandler.
		DataParser.getVitae(mContext, 0, HttpUtils.getVitaeDetail(json), null, mHandler);
	}
	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0,R.string.xiangqingye);
		mLeftBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn://返回
			finish();
			break;
		case R.id.a6_1_activity_yingpindetail_bohao://拨打电话
			// The number to dial is read from the first item the handler stored; before the reply
			// has filled the list there is nothing to dial. Users who are not logged in get the login
			// screen instead.
			if(isLoged()){
				if(list.isEmpty()){
					break;
				}
				Intent itbh = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+list.get(0).getTelephone()));
				startActivity(itbh);
			}else {
			Intent itkcbm = new Intent();
			itkcbm.setClass(mContext, E3_LoginActivity.class);
			startActivity(itkcbm);				
			}
			break;
		
		}
	}
	
	
	
	
	
	
	
	/**
	 * Created with the Activity on the main thread, so replies are handled there. Only messages
	 * whose what is 8224 are acted on; any other code is ignored.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8224:
				// Clearing first makes a repeated reply replace the stored items rather than
				// append to them.
				list.clear();
				ArrayList<A6_Item_YingPin> yingpin_list = (ArrayList<A6_Item_YingPin>) msg.obj;
				list.addAll(yingpin_list);
				
				A6_Item_YingPin data = list.get(0);
				// The item's image name is appended to a fixed upload folder; the default head
				// picture shows while loading and also when loading fails.
				Glide.with(mContext).load("http://www.school-app.example/uploads/vitae/" + data.getImage()).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).into(img_head);
				
				txt_zhiwei.setText(data.getIntention_position());
			    txt_xinzi.setText(data.getStatus_name());
			    txt_fenlei.setText(data.getType_name());
			    txt_didian.setText(data.getLocationid());
			    txt_name.setText(data.getName());
			    // The age gets the 岁 suffix, e.g. 25 is shown as "25岁".
			    txt_age.setText(data.getAge()+"岁");
			    txt_sex.setText(data.getSex());
			    txt_location.setText(data.getDomicile());
			    txt_jingli.setText(data.getWork_experience());
				
				break;
			}
		}
	};
	
	
	
	
	/**
	 * Counts as logged in when the "member_id" preference read through getSharedPreferenceValue is
	 * neither null nor empty.
	 */
	public boolean isLoged() {
		if (TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
			return false;
		}
		return true;
	}
	
	
	
	@Override
	protected void onStop() {
		super.onStop();
		// Runs every time the screen leaves view, passing this context to DataParser.cancel.
		DataParser.cancel(mContext);
		System.gc();
	}
}
