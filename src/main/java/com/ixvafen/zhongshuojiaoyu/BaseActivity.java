/*
 * Base for the app's screens. It fills in a shared title bar, acts as the click listener for its
 * views, and reads and writes one shared preferences file. `setTitleContent` is the entry point
 * for the title bar: every overload goes through `initTitle`, which looks up the bar's views, so a
 * subclass must call `setContentView` with a layout that contains the title_bar ids first.
 * Subclasses override `onClick` and call `super`. They read values such as `member_id` through
 * `getSharedPreferenceValue`.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 界面基类：标题栏（布局 title_bar：左按钮、右按钮、右文字按钮、标题），点击监听，
 * 以及所有界面共用的偏好设置
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/** 偏好设置文件名，BaseFragment 使用同一个文件 */
	public static final String PREFERENCES_NAME = "zhongshuojiaoyu";

	/**
	 * These fields are null until a `setTitleContent` overload runs `initTitle`, so any use before
	 * that fails.
	 */
	protected ImageView mLeftBtn;
	protected ImageView mRightBtn;
	protected TextView mRightTextBtn;

	/** 左图片按钮、右图片按钮（0 为没有）与标题 */
	public void setTitleContent(int leftDrawable, int rightDrawable, int titleStr) {
		initTitle(leftDrawable, titleStr);
		// The right image button stays in whatever visibility the layout gives it unless a
		// drawable id is passed.
		if (rightDrawable != 0) {
			mRightBtn.setImageResource(rightDrawable);
			mRightBtn.setVisibility(View.VISIBLE);
		}
	}

	/** 右文字按钮与标题，没有左按钮 */
	public void setTitleContent(int rightTextStr, int titleStr) {
		// Passing 0 means the left button is left as the layout declares it.
		initTitle(0, titleStr);
		setRightText(getString(rightTextStr));
	}

	/** 左图片按钮、右文字按钮（0 为没有）与标题 */
	public void setTitleContent(int leftDrawable, int rightTextStr, int titleStr, int rightIsText) {
		initTitle(leftDrawable, titleStr);
		if (rightTextStr != 0) {
			setRightText(getString(rightTextStr));
		}
	}

	/** 左图片按钮、右文字按钮（0 为没有）与标题 */
	public void setTitleContent(int leftDrawable, int rightTextStr, int titleStr, boolean rightIsText) {
		// The boolean is ignored; the call simply forwards to the int overload.
		setTitleContent(leftDrawable, rightTextStr, titleStr, 1);
	}

	/** 左图片按钮、右图片按钮（0 为没有）、标题与右文字（空为没有） */
	public void setTitleContent(int leftDrawable, int rightDrawable, int titleStr, String rightText) {
		// Applies the image buttons and title first, then adds the text button only when
		// `rightText` is non-empty.
		setTitleContent(leftDrawable, rightDrawable, titleStr);
		if (!TextUtils.isEmpty(rightText)) {
			setRightText(rightText);
		}
	}

	/**
	 * Looks up all three buttons on every call, so the fields always point at the current layout's
	 * title bar.
	 */
	private void initTitle(int leftDrawable, int titleStr) {
		mLeftBtn = (ImageView) findViewById(R.id.left_btn);
		mRightBtn = (ImageView) findViewById(R.id.right_btn);
		mRightTextBtn = (TextView) findViewById(R.id.right_text_btn);
		if (leftDrawable != 0) {
			mLeftBtn.setImageResource(leftDrawable);
			mLeftBtn.setVisibility(View.VISIBLE);
		}
		((TextView) findViewById(R.id.title_text)).setText(titleStr);
	}

	private void setRightText(String text) {
		mRightTextBtn.setText(text);
		mRightTextBtn.setVisibility(View.VISIBLE);
	}

	/** 给每个视图设置本界面为点击监听 */
	public void setListener(View... views) {
		for (View view : views) {
			view.setOnClickListener(this);
		}
	}

	/**
	 * Does nothing by default, so subclasses can call `super.onClick` safely and handle their own
	 * ids.
	 */
	@Override
	public void onClick(View v) {
	}

	/** 读取偏好设置，没有时为 "" */
	public String getSharedPreferenceValue(String key) {
		// An empty string is returned for a missing key, so callers test with `TextUtils.isEmpty`
		// rather than against null.
		return getSharedPreferences(this).getString(key, "");
	}

	/** 写入偏好设置，value 为 null 时删除 */
	public void putSharedPreferenceValue(String key, String value) {
		// `commit` writes synchronously, so the value is on disk before the next line runs.
		getSharedPreferences(this).edit().putString(key, value).commit();
	}

	/**
	 * Static, so code that has only a Context can reach the same file as the screens.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
