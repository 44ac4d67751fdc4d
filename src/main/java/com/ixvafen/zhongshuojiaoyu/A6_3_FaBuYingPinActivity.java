/*
 * Collects a résumé and posts it as form fields. Free-text fields are typed in. Salary range and
 * category come back from their picker screens through onActivityResult. The city is read in
 * onResume from static DataConstants fields that the map screen writes. Submitting runs check
 * first and posts only when it returns null, and onDestroy resets the city fields so the next
 * visit starts unset.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.utils.HttpErrorHandler;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

/**
 * 发布简历：姓名、性别、年龄、意向职位，薪资区间、分类与城市由选择页面给出，提交到 Vitae/create
 */
public class A6_3_FaBuYingPinActivity extends BaseActivity {

	private Context mContext = this;
	private EditText et_name, et_sex, et_age, et_position, et_location, et_domicile, et_experience, et_telephone;
	private TextView et_xinziqujian, et_quanbufenlei, et_xuanzechengshi;
	/**
	 * Set only in onActivityResult, and null until the matching picker returns, which check
	 * reports as unselected.
	 */
	private String salary_id, type_id;
	/** 城市：选择城市页面（tag "5"）写入 DataConstants.C1_CITY5，回到本页时读取 */
	private String area_id, cityname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a6_3_activity_fabuyingpin);
		setTitleContent(R.drawable.title_blue_back, 0, R.string.fabujianli);
		mLeftBtn.setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.a6_3_activity_fabuyingpin_etname);
		et_sex = (EditText) findViewById(R.id.a6_3_activity_fabuyingpin_etsex);
		et_age = (EditText) findViewById(R.id.a6_3_activity_fabuyingpin_etage);
		et_position = (EditText) findViewById(R.id.a6_3_activity_fabuyingpin_etintention_position);
		et_location = (EditText) findViewById(R.id.a6_3_activity_fabuyingpin_etlocation);
		et_domicile = (EditText) findViewById(R.id.a6_3_activity_fabuyingpin_etdomicile);
		et_experience = (EditText) findViewById(R.id.a6_3_activity_fabuyingpin_etwork_experience);
		et_telephone = (EditText) findViewById(R.id.a6_3_activity_fabuyingpin_ettelephone);
		et_xinziqujian = (TextView) findViewById(R.id.a6_3_activity_fabuyingpin_etxinziqujian);
		et_quanbufenlei = (TextView) findViewById(R.id.a6_3_activity_fabuyingpin_etxuanzefenlei);
		et_xuanzechengshi = (TextView) findViewById(R.id.a6_3_activity_fabuyingpin_etxuanzechengshi);
		setListener(findViewById(R.id.a6_3_activity_fabuyingpin_llxinziqujian),
				findViewById(R.id.a6_3_activity_fabuyingpin_llxuanzefenlei),
				findViewById(R.id.a6_3_activity_fabuyingpin_llxuanzechengshi),
				findViewById(R.id.a6_3_activity_fabuyingpin_txtlijifabu));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Compared with the text "null", the reset value onDestroy writes. Any other value is
		// taken as a chosen city and copied in each time the screen resumes.
		if (!DataConstants.C1_CITY5.equals("null")) {
			cityname = DataConstants.C1_CITY5;
			area_id = DataConstants.C1_CITY_ID5;
			et_xuanzechengshi.setText(cityname);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		// All three pickers use request code 5. Their results are told apart by resultCode in
		// onActivityResult.
		case R.id.a6_3_activity_fabuyingpin_llxinziqujian:// 薪资区间
			it.setClass(mContext, A6_5_XinZiQuJianActivity.class);
			startActivityForResult(it, 5);
			break;
		case R.id.a6_3_activity_fabuyingpin_llxuanzefenlei:// 选择分类
			it.setClass(mContext, A6_7_FaBuZhongQuanBuFenLeiActivity.class);
			startActivityForResult(it, 5);
			break;
		case R.id.a6_3_activity_fabuyingpin_llxuanzechengshi:// 选择城市
			it.setClass(mContext, MapActivity.class);
			it.putExtra("tag", "5");
			// The map screen receives the current city, or an empty string before one is chosen.
			it.putExtra("cityname", cityname != null ? cityname : "");
			startActivityForResult(it, 5);
			break;
		case R.id.a6_3_activity_fabuyingpin_txtlijifabu:// 立即发布
			String message = check();
			// Only a null from check means every field passed. Otherwise the first failing message
			// is toasted and nothing is sent.
			if (message == null) {
				submit();
			} else {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/** 按表单顺序检查，返回第一个不合格处的提示，都合格时为 null */
	private String check() {
		if (TextUtils.isEmpty(et_name.getText().toString())) {
			return "姓名不能为空";
		} else if (TextUtils.isEmpty(et_sex.getText().toString())) {
			return "性别不能为空";
		} else if (TextUtils.isEmpty(et_age.getText().toString()) || !A6_4_FaBuZhaoPinActivity.isNumber(et_age.getText().toString())) {
			return "年龄只能是数字哦~";
		} else if (TextUtils.isEmpty(et_position.getText().toString())) {
			return "意向职位不能为空";
		} else if (salary_id == null) {
			return "请选择薪资区间";
		} else if (type_id == null) {
			return "请选择分类";
		} else if (area_id == null) {
			return "请选择城市";
		} else if (TextUtils.isEmpty(et_location.getText().toString())) {
			return "工作地点不能为空";
		} else if (TextUtils.isEmpty(et_domicile.getText().toString())) {
			return "所在地不能为空";
		} else if (TextUtils.isEmpty(et_experience.getText().toString())) {
			return "工作经历不能为空";
		} else if (!A6_4_FaBuZhaoPinActivity.isMobileNO(et_telephone.getText().toString())) {
			return "请输入正确格式的手机号";
		}
		return null;
	}

	private void submit() {
		RequestParams params = new RequestParams();
		params.put("name", et_name.getText().toString());
		params.put("sex", et_sex.getText().toString());
		params.put("age", et_age.getText().toString());
		params.put("intention_position", et_position.getText().toString());
		params.put("salary_id", salary_id);
		params.put("type_id", type_id);
		params.put("area_id", area_id);
		// The typed work location is sent under the key locationid as free text.
		params.put("locationid", et_location.getText().toString());
		params.put("domicile", et_domicile.getText().toString());
		params.put("work_experience", et_experience.getText().toString());
		params.put("telephone", et_telephone.getText().toString());
		HttpUtils.postYingPinAvatar(new HttpErrorHandler() {
			@Override
			public void onRecevieSuccess(JSONObject json) {
				// On success the server's message is shown and the form closes. On failure the
				// status is toasted and the form stays open.
				Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			public void onRecevieFailed(String status, JSONObject json) {
				super.onRecevieFailed(status, json);
				Toast.makeText(mContext, status, Toast.LENGTH_SHORT).show();
			}
		}, params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode because every picker was started with request code 5. A cancelled
		// picker's result matches neither case, so data, which may then be null, is not read.
		switch (resultCode) {
		case 4097:// 薪资区间
			salary_id = data.getStringExtra("salary_id");
			et_xinziqujian.setText(data.getStringExtra("salary_name"));
			break;
		case 4098:// 分类
			type_id = data.getStringExtra("type_id");
			et_quanbufenlei.setText(data.getStringExtra("type_name"));
			break;
		}
	}

	/** 城市放回 "null"，下次发布重新选择 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These fields are static, so without this reset the next form would open showing the old
		// city.
		DataConstants.C1_CITY5 = "null";
		DataConstants.C1_CITY_ID5 = "null";
	}
}
