package com.ixvafen.zhongshuojiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.ixvafen.zhongshuojiaoyu.fragments.B1_ShangXueYuanFragment;
import com.ixvafen.zhongshuojiaoyu.fragments.C1_ShangChengFragment;
import com.ixvafen.zhongshuojiaoyu.fragments.D1_GouWuCheFragment;
import com.ixvafen.zhongshuojiaoyu.fragments.E1_WoFragment;

/**
 * 主界面：五个标签，首页、商学院、商城、购物车、我的。
 * 打开时显示 int 参数 "position" 指定的标签（默认 0），再次打开时也一样。
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private static final int[] TAB_IDS = { R.id.main_tab_shouye, R.id.main_tab_shangxueyuan,
			R.id.main_tab_shangcheng, R.id.main_tab_gouwuche, R.id.main_tab_wo };

	private RadioGroup tabs;
	private final Fragment[] fragments = new Fragment[TAB_IDS.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabs = (RadioGroup) findViewById(R.id.main_tabs);
		tabs.setOnCheckedChangeListener(this);
		showTab(getIntent().getIntExtra("position", 0));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		showTab(intent.getIntExtra("position", 0));
	}

	private void showTab(int position) {
		tabs.check(TAB_IDS[position]);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == checkedId) {
				if (fragments[i] == null) {
					fragments[i] = newFragment(i);
				}
				if (fragments[i] != null) {
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.main_content, fragments[i]).commitAllowingStateLoss();
				}
			}
		}
	}

	/** 标签 position 的页面，页面还没有时为 null */
	private Fragment newFragment(int position) {
		switch (position) {
		case 1:
			return new B1_ShangXueYuanFragment();
		case 2:
			return new C1_ShangChengFragment();
		case 3:
			return new D1_GouWuCheFragment();
		case 4:
			return new E1_WoFragment();
		default:
			return null;
		}
	}
}
