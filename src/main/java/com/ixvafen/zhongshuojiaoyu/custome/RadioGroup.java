/*
 * LinearLayout that keeps at most one RadioButton checked at any depth of nesting. onFinishInflate
 * walks the inflated tree once, collects every RadioButton and gives each the shared listener.
 * When one becomes checked, the listener unchecks all the others.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * 可以嵌套布局的单选组：里面各层的RadioButton同时只能选中一个
 * （系统的RadioGroup只管直接放在它下面的RadioButton）
 */
public class RadioGroup extends LinearLayout {

	/**
	 * Filled only by findRadioButtons during onFinishInflate, in tree order.
	 */
	private ArrayList<RadioButton> mButtons = new ArrayList<RadioButton>();

	public RadioGroup(Context context) {
		super(context);
	}

	public RadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after inflation so that all XML children exist; buttons added in code afterwards
		// are not collected.
		findRadioButtons(this);
	}

	private void findRadioButtons(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				mButtons.add((RadioButton) child);
				((RadioButton) child).setOnCheckedChangeListener(mCheckedListener);
			} else if (child instanceof ViewGroup) {
				// Recursion into nested groups finds buttons inside inner layouts as well.
				findRadioButtons((ViewGroup) child);
			}
		}
	}

	private CompoundButton.OnCheckedChangeListener mCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecking the other buttons calls this listener again with isChecked false, which
			// returns here, so the calls do not loop.
			if (!isChecked) {
				return;
			}
			// 选中一个，其余的全部取消
			for (RadioButton button : mButtons) {
				if (button != buttonView) {
					button.setChecked(false);
				}
			}
		}
	};
}
