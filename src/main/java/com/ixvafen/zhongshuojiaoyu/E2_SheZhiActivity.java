/*
 * Settings menu where each row opens another screen, and both the title back button and the back
 * key return to MainActivity with position 4 instead of simply closing. The address, password and
 * feedback rows first call isLoged, which only checks that a member_id is stored, and send the
 * user to the login screen when it is empty. The five information rows all open the same web view
 * screen and differ only in the id string they pass. The clear-cache row wipes stored data through
 * DataCleanManager and then sets the user to logged out.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.utils.DataCleanManager;

/*
 * 我的设置
 */
public class E2_SheZhiActivity extends BaseActivity  {

	//我的收货地址
	private LinearLayout ll_shouhuodizhi;
	//修改密码
	private LinearLayout ll_xiugaimima;
	//分销说明
	private LinearLayout ll_fenxiaoshuoming;
	//合作开店
	private LinearLayout ll_hezuokaidian;
	//支付帮助
	private LinearLayout ll_zhifubangzhu;
	//慈善基金会说明
	private LinearLayout ll_cishanjijinhuishuoming;
	//联系我们
	private LinearLayout ll_lianxiwomen;
	//留言反馈
	private LinearLayout ll_fabiaoyijian;
	/**
	 * 清空缓存
	 * */
	private LinearLayout ll_qingkonghuancun;
	
	private int isCleaned = 0;

	private Context mContext = this;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e2_activity_she_zhi);
		//显示加载提示
		progressDialog = ProgressDialog.show(E2_SheZhiActivity.this, "", "正在加载...");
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
		// Lets the user dismiss the timed dialog before the one-second thread does.
		progressDialog.setCancelable(true);
		initTitleData();
		initLinearLayoutData();
	}
	public void initLinearLayoutData() {
		
		//初始化我的设置界面
		ll_shouhuodizhi =(LinearLayout) findViewById(R.id.e2_activity_wodeshouhuodizhi);
		ll_xiugaimima = (LinearLayout) findViewById(R.id.e2_activity_xiugaimima);
		ll_fenxiaoshuoming = (LinearLayout) findViewById(R.id.e2_activity_fenxiaoshuoming);
		ll_hezuokaidian = (LinearLayout) findViewById(R.id.e2_activity_hezuokaidian);
		ll_zhifubangzhu = (LinearLayout) findViewById(R.id.e2_activity_zhifubangzhu);
		ll_cishanjijinhuishuoming = (LinearLayout) findViewById(R.id.e2_activity_cishanjijinhuishuoming);
		ll_lianxiwomen = (LinearLayout) findViewById(R.id.e2_activity_lianxiwomen);
		ll_fabiaoyijian = (LinearLayout) findViewById(R.id.e2_activity_fabiaoyijian);
		ll_qingkonghuancun = (LinearLayout) findViewById(R.id.e2_activity_qingkonghuancun);

		//注册监听器
		setListener(ll_shouhuodizhi,ll_xiugaimima,ll_fenxiaoshuoming,ll_hezuokaidian,ll_zhifubangzhu,ll_cishanjijinhuishuoming,ll_lianxiwomen,ll_fabiaoyijian,ll_qingkonghuancun);
	}

	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.shezhi);
		mLeftBtn.setOnClickListener(this);

	}

	 //按钮点击事件
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			// Starts MainActivity with extra position 4 and finishes this screen, the same path
			// onKeyDown takes for the back key.
			Intent it = new Intent();
			it.setClass(mContext, MainActivity.class);
			it.putExtra("position", 4);
			startActivity(it);
			finish();

			break;
			//我的收货地址
		case R.id.e2_activity_wodeshouhuodizhi:
			Intent itssdi = new Intent();
			
			// A stored member_id counts as logged in; the intent built above is reused for
			// whichever target is chosen.
			if(isLoged()){
				intentJump(itssdi, E2_1_ShouHuoDiZhiActivity.class);
			}else{
				itssdi.setClass(mContext, E3_LoginActivity.class);
				startActivity(itssdi);
			}
			break;
			//修改密码
		case R.id.e2_activity_xiugaimima:
			Intent itxgmm = new Intent();
			if(isLoged()){
				intentJump(itxgmm, E2_2_XiuGaiMiMaActivity.class);
			}else{
				itxgmm.setClass(mContext, E3_LoginActivity.class);
				startActivity(itxgmm);
			}
			break;
			//分销说明
		case R.id.e2_activity_fenxiaoshuoming:
			Intent itfxsm = new Intent();
			itfxsm.setClass(mContext, E2_1_3_WebViewActivity.class);
			// The five information rows pass the strings "2" through "6" as id to the same web
			// view activity.
			itfxsm.putExtra("id", "2");
			startActivity(itfxsm);
			break;
			//合作开店
		case R.id.e2_activity_hezuokaidian:
			Intent ithzkd = new Intent();
			ithzkd.setClass(mContext, E2_1_3_WebViewActivity.class);
			ithzkd.putExtra("id", "3");
			startActivity(ithzkd);
			
			break;
			//支付帮助
		case R.id.e2_activity_zhifubangzhu:
			Intent itzfbz = new Intent();
			itzfbz.setClass(mContext, E2_1_3_WebViewActivity.class);
			itzfbz.putExtra("id", "4");
			startActivity(itzfbz);
			break;
			//慈善基金会说明
		case R.id.e2_activity_cishanjijinhuishuoming:
			Intent itjjh = new Intent();
			itjjh.setClass(mContext, E2_1_3_WebViewActivity.class);
			itjjh.putExtra("id", "5");
			startActivity(itjjh);
			break;
			//联系我们
		case R.id.e2_activity_lianxiwomen:
			Intent itlxwm = new Intent();
			itlxwm.setClass(mContext, E2_1_3_WebViewActivity.class);
			itlxwm.putExtra("id", "6");
			startActivity(itlxwm);
			
			break;
			//发表意见
		case R.id.e2_activity_fabiaoyijian:
			Intent itfbyj = new Intent();
			if(isLoged()){
				intentJump(itfbyj, E2_1_4_FaBiaoYiJianActivity.class);
			}else{
				itfbyj.setClass(mContext, E3_LoginActivity.class);
				startActivity(itfbyj);
			}
			break;
			//清空缓存
		case R.id.e2_activity_qingkonghuancun:
			try {
				// Clears databases, shared preferences, the external cache, files and the internal
				// cache in that order; the catch below only covers the interrupted sleep.
				DataCleanManager.cleanDatabases(mContext);
				DataCleanManager.cleanSharedPreference(mContext);
				DataCleanManager.cleanExternalCache(mContext);
				DataCleanManager.cleanFiles(mContext);
				DataCleanManager.cleanInternalCache(mContext);
				// Written after the clean calls, so the "0" login flag and the empty img are the
				// last values set for these keys.
				putSharedPreferenceValue("isLoged", "0");
				putSharedPreferenceValue("img", "");
				// Blocks the UI thread for one second before the success toast appears.
				Thread.sleep(1000);
				Toast.makeText(mContext, "清除成功", Toast.LENGTH_SHORT).show();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			break;

		default:
			break;
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent it = new Intent();
			it.setClass(mContext, MainActivity.class);
			it.putExtra("position", 4);
			startActivity(it);
			finish();
			// The back key is handled entirely here, by going to MainActivity with position 4 and
			// finishing; other keys fall through to the default handling.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public boolean isLoged(){
		// Checks member_id, not the isLoged preference that the clear-cache row writes.
		return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
	}
	
	/**
	 * Sets the target class on the caller's intent and starts it, so any extras already added to
	 * that intent are kept.
	 */
	public void intentJump(Intent intent,Class clazz){
		intent.setClass(mContext, clazz);
		startActivity(intent);
	}
}
