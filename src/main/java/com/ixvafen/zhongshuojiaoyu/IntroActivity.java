/*
 * Shows the intro layout until its start control is tapped. The tap saves two preference values,
 * opens MainActivity and finishes itself, so going back never returns to the intro.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

/**
 * 引导界面：第一次启动或新版本时由 SplashActivity 打开，只显示一次
 */
public class IntroActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		setListener(findViewById(R.id.intro_start));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.intro_start:
			// 记录已显示过引导及其版本，SplashActivity 据此不再打开引导
			putSharedPreferenceValue("is_intro", "1");
			putSharedPreferenceValue("version", String.valueOf(ToolsUtil.getAppVersion(this)));
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;

		default:
			break;
		}
	}
}
