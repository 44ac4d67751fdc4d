/*
 * Base fragment that makes itself the click listener for any views it is given and reads or writes
 * string preferences in the store that BaseActivity.getSharedPreferences returns for the host
 * activity. Subclasses override onClick, which does nothing here.
 */
package com.ixvafen.zhongshuojiaoyu.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ixvafen.zhongshuojiaoyu.BaseActivity;

/**
 * 页面基类：点击监听，以及与 BaseActivity 共用的偏好设置
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	/** 给每个视图设置本页面为点击监听 */
	public void setListener(View... views) {
		// Every view passed shares this one listener, so an override of onClick must tell them
		// apart by the clicked view.
		for (View view : views) {
			view.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
	}

	/** 读取偏好设置，没有时为 "" */
	public String getSharedPreferenceValue(String key) {
		// The store is looked up from getActivity(), so the fragment must be attached when this
		// runs.
		return BaseActivity.getSharedPreferences(getActivity()).getString(key, "");
	}

	/** 写入偏好设置，value 为 null 时删除 */
	public void putSharedPreferenceValue(String key, String value) {
		// commit() writes synchronously on the calling thread and returns whether the write
		// succeeded; that result is not used here.
		BaseActivity.getSharedPreferences(getActivity()).edit().putString(key, value).commit();
	}
}
