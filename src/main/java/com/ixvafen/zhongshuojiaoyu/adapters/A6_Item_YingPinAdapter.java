/*
 * Lists résumés using the row built by A6_Item_ZhaoPinAdapter.jobRow. The row is filled with the
 * applicant's image, name, sex and age, intended position and expected salary.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.zhongshuojiaoyu.entity.A6_Item_YingPin;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 应聘（简历）列表：头像、姓名、性别年龄、意向职位、期望薪资
 */
public class A6_Item_YingPinAdapter extends ListBaseAdapter<A6_Item_YingPin> {

	public A6_Item_YingPinAdapter(Context context, ArrayList<A6_Item_YingPin> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		A6_Item_YingPin item = list.get(position);
		// The sub line joins sex and age with two spaces, so sex "男" and age 25 give "男  25岁".
		return A6_Item_ZhaoPinAdapter.jobRow(this, convertView, parent, HttpUtils.img_vitae_url + item.getImage(), item.getName(),
				item.getSex() + "  " + item.getAge() + "岁", item.getIntention_position(), item.getStatus_name());
	}
}
