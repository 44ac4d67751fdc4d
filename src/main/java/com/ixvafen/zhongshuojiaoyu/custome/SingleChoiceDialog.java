/*
 * AlertDialog.Builder that fills a single-choice list with nothing preselected and records each
 * tapped index in selectItem. setOnOKButtonListener adds the confirm button and must be called
 * before create or show for the button to appear. The cancel button only cancels.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * 单选对话框：列出各项，点一项即选中，按"确定"时把选中项交给setOnOKButtonListener的监听。
 * 监听收到的which就是选中项的下标（从0开始）。没选任何一项就按"确定"，当作取消处理
 */
public class SingleChoiceDialog extends AlertDialog.Builder {

	/** 选中项的下标，-1为还没选 */
	private int selectItem = -1;

	public SingleChoiceDialog(Context context, ArrayList<String> list) {
		super(context);
		// A checked item of -1 means no row starts selected.
		setSingleChoiceItems(list.toArray(new String[list.size()]), -1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectItem = which;
					}
				});
		setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
	}

	public void setOnOKButtonListener(final DialogInterface.OnClickListener listener) {
		setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With nothing picked, the dialog is cancelled and the listener is not called.
				if (selectItem < 0) {
					dialog.cancel();
				} else {
					listener.onClick(dialog, selectItem);
				}
			}
		});
	}

	public int getSelectItem() {
		return selectItem;
	}
}
