/*
 * Shows one order's details. onCreate takes order_id from the launching Intent, sends it as JSON
 * under the key "orders_id" through DataParser, and shows a cancelable progress dialog while it
 * waits. The result comes back as a Message to mHandler, which dismisses the dialog and fills the
 * product list and the text fields. listMany is shared between the adapter and the handler.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.adapters.A1_1_1_DingDanXiangQingAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.ListViewForScrollView;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_1_ShangPinXiangQing;
import com.ixvafen.zhongshuojiaoyu.entity.E2_1_ShouHuoDiZhi;
import com.ixvafen.zhongshuojiaoyu.entity.E8_1_ShangChengDingDanProduction;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情页面
 */
public class A_1_1_ShangPinXiangQingActivity extends  BaseActivity{
	private Context mContext=this;
	private TextView txt_dingdanhao,txt_shopname,txt_totalmoney,txt_totalsum;
	private TextView txt_peisong,txt_liuyan,txt_name,txt_phone,txt_dizhi;
	private ListViewForScrollView listview;
	private A1_1_1_DingDanXiangQingAdapter adapter;
	/**
	 * This is the adapter's backing list. The handler changes it in place instead of replacing it,
	 * so the adapter keeps reading the same object.
	 */
	private ArrayList<E8_1_ShangChengDingDanProduction> listMany;
	String order_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_1_1_activity_shangpin_xiangqing);
		// If the extra is absent this is null, and it is still put into the request map unchanged.
		order_id=getIntent().getStringExtra("order_id");
		setTitleContent(R.drawable.title_blue_back, 0, R.string.dingdanxiangqing);
		mLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		txt_dingdanhao=(TextView) findViewById(R.id.d2_activity_querendingdan_txtxuanzeshouhuodizhi);
		txt_shopname=(TextView) findViewById(R.id.d2_activity_querendingdan_listview_item_txtshopname);
		txt_totalmoney=(TextView) findViewById(R.id.d2_activity_querendingdan_listview_item_txtsummoney);
		txt_totalsum=(TextView) findViewById(R.id.d2_activity_querendingdan_listview_item_txtcount);
		txt_peisong=(TextView) findViewById(R.id.d2_singlequerendingdan_listview_item_txtpeisongfangshi);
		txt_liuyan=(TextView) findViewById(R.id.d2_singlequerendingdan_listview_item_et);
		txt_name=(TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtname);
		txt_phone=(TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtshoujihao);
		txt_dizhi=(TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi);
		listview=(ListViewForScrollView) findViewById(R.id.d2_activity_querendingdan_listview);
		listMany=new ArrayList<E8_1_ShangChengDingDanProduction>();
		adapter=new A1_1_1_DingDanXiangQingAdapter(mContext, listMany);
		listview.setAdapter(adapter);
		// The dialog is assigned here, before the request is sent, so it exists by the time the
		// handler dismisses it.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		Map<String, String> map=new HashMap<String, String>();
		map.put("orders_id", order_id);
		String json=JsonUtils.toJson(map);
		// No view is filled until mHandler receives the result message.
		DataParser.getShangPinDetail(mContext, 0, HttpUtils.getShangPinDetail(json), null, mHandler);
	}
	
	private ProgressDialog progressDialog;

	/**
	 * A Handler built with no arguments binds to the constructing thread's Looper. Because the
	 * activity field is initialized on the main thread, handleMessage may update views directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			// product detail result
			case 16385:
				progressDialog.dismiss();
				// A null result only dismisses the dialog and leaves the views empty.
				if(msg.obj != null){
					// Clearing before addAll keeps a repeated result from adding duplicate rows.
					listMany.clear();
					A1_1_1_ShangPinXiangQing  dingdan =(A1_1_1_ShangPinXiangQing) msg.obj;
					listMany.addAll(dingdan.getProduction_info());
					adapter.notifyDataSetChanged();
					txt_dingdanhao.setText(dingdan.getOrder_number());
					txt_shopname.setText(dingdan.getShop_name());
					txt_totalmoney.setText("￥"+dingdan.getOrders_total());
					// The count is the number of product entries, not summed quantities. Two
					// entries give "共计2件商品".
					txt_totalsum.setText("共计"+dingdan.getProduction_info().size()+"件商品");
					// Only the codes "1", "2" and "3" set a label. Any other value leaves the text
					// as it was.
					if(dingdan.getShipping_method().equals("1")){
						txt_peisong.setText("物流配送");
					}else if(dingdan.getShipping_method().equals("2")){
						txt_peisong.setText("到店自提");
					}else if(dingdan.getShipping_method().equals("3")){
						txt_peisong.setText("同城配送");
					}
					txt_liuyan.setText(dingdan.getLeave_word());
					E2_1_ShouHuoDiZhi dizhi=dingdan.getAddress_info();
					ToolsUtil.print("----", "dizhi ========="+dizhi.getProvince_name());
					txt_name.setText(dizhi.getConsignee());
					txt_phone.setText(dizhi.getMobile());
					// Each name gets its unit suffix before the street part is added. A province
					// X, city Y and area Z become "X省Y市Z区" followed by the address.
					txt_dizhi.setText(dizhi.getProvince_name()+"省"+dizhi.getCity_name()+"市"+dizhi.getArea_name()+"区"+dizhi.getAddress());
				}
				break;
			}
		}
	};
}
