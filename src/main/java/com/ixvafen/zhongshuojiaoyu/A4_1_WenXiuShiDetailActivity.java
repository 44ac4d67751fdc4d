/*
 * Shows one person's profile. load sets the title and sends the request. The handler takes the
 * first record of the reply and passes its fields to show, which fills the text views and loads
 * the picture. A5_1_MingShiXiangQingActivity overrides load and reuses show to display a teacher
 * in the same layout.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.entity.A4_Item_WenXiuShi;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 技师详情（technician_id）：头像、姓名、年龄、从业年限、擅长与介绍。名师详情沿用这个界面
 */
public class A4_1_WenXiuShiDetailActivity extends BaseActivity {

	/**
	 * Protected so a subclass's load can pass it as the request context.
	 */
	protected Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a4_1_activity_wenxiushidetail);
		// Subclasses replace load, so this call sends either the technician request or the teacher
		// request.
		load();
		mLeftBtn.setOnClickListener(this);
	}

	/** 标题，并按 technician_id 取技师介绍 */
	protected void load() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.jishixiangqing);
		Map<String, String> map = new HashMap<String, String>();
		map.put("technician_id", getIntent().getStringExtra("technician_id"));
		// Replies go to this class's mHandler, which acts only on message 8212.
		DataParser.SeniorTechnician(mContext, 0, HttpUtils.SeniorTechnician1(JsonUtils.toJson(map)), null, mHandler);
	}

	/** 显示一个人：头像地址、姓名、年龄、两行说明与介绍 */
	protected void show(String image, String name, String age, String info1, String info2, String describe) {
		((TextView) findViewById(R.id.a4_1_activity_wenxiushidetail_txtname)).setText(name);
		((TextView) findViewById(R.id.a4_1_activity_wenxiushidetail_txtage)).setText("年龄：" + age);
		((TextView) findViewById(R.id.a4_1_activity_wenxiushidetail_txtinfo1)).setText(info1);
		((TextView) findViewById(R.id.a4_1_activity_wenxiushidetail_txtinfo2)).setText(info2);
		((TextView) findViewById(R.id.a4_1_activity_wenxiushidetail_txtdescribe)).setText(describe);
		// image must already be a full URL, because callers add the base URL themselves. The
		// default head picture covers both loading and failure.
		Glide.with(mContext).load(image).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead)
				.into((ImageView) findViewById(R.id.a4_1_activity_wenxiushidetail_img));
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 8212) {
				@SuppressWarnings("unchecked")
				ArrayList<A4_Item_WenXiuShi> list = (ArrayList<A4_Item_WenXiuShi>) msg.obj;
				// An empty reply leaves the views as laid out.
				if (list.size() > 0) {
					A4_Item_WenXiuShi jishi = list.get(0);
					show(HttpUtils.img_technician_url + jishi.getTechnician_image(), jishi.getTechnician_name(),
							jishi.getTechnician_age(), "从业年限：" + jishi.getWork_limit(),
							"擅长：" + jishi.getGood_skill(), jishi.getTechnician_describe());
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}
}
