/*
 * Adds a new delivery address by reusing the edit-address screen, starting from an empty address.
 * Placeholder region extras are put into the launch intent before the parent's `onCreate` runs.
 * The title is then changed, and the delete and set-as-default actions are hidden. `save` turns
 * the parent's field map into a create request for this member, and the reply (20487) shows a
 * message and closes the screen.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.Map;

/**
 * 添加收货地址：编辑收货地址的界面从一个空地址开始（省市区逐级选择），保存时为会员新建地址，
 * 成功后关闭（地址列表回来时重新加载）
 */
public class E2_1_1_TianJiaShouHuoDiZhiActivity2 extends E2_1_2_BianJiShouHuoDiZhiActivity {

	/**
	 * A handler of its own, so the create reply is handled apart from the parent's messages.
	 */
	private Handler mAddHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 20487) {
				Toast.makeText(E2_1_1_TianJiaShouHuoDiZhiActivity2.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 空地址：还没有选省市区
		getIntent().putExtra("shengid", "").putExtra("shiid", "").putExtra("quid", "")
				.putExtra("sheng", "省").putExtra("shi", "市").putExtra("qu", "区");
		super.onCreate(savedInstanceState);
		// Called after `super.onCreate` so it replaces the parent's title bar settings.
		setTitleContent(R.drawable.title_blue_back, R.string.baocun, R.string.tianjiashouhuodizhi, 1);
		// A new address has nothing to delete or set as default yet, so both actions are hidden.
		findViewById(R.id.e2_1_2_activity_bianjishouhuodizhi_txtdelete).setVisibility(View.GONE);
		findViewById(R.id.e2_1_2_activity_bianjishouhuodizhi_txtsheweimorendizhi).setVisibility(View.GONE);
	}

	@Override
	protected void save(Map<String, String> m) {
		// Without `address_id` the map describes a new address; `member_id` ties it to the
		// logged-in member.
		m.remove("address_id");
		m.put("member_id", getSharedPreferenceValue("member_id"));
		DataParser.addAddress(this, 0, HttpUtils.addAddress(JsonUtils.toJson(m)), null, mAddHandler);
	}
}
