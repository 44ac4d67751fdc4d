/*
 * Shows at most one bottom-anchored, three-button dialog at a time, holding it in a static field
 * that every caller shares. ForThreeBtn first closes any open dialog, inflates the layout, labels
 * the buttons from names and routes all three clicks to the one listener. closeDialog dismisses
 * the dialog and clears the field, so the next call starts fresh.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;

/**
 * 从屏幕底部弹出的三按钮对话框。三个按钮的id为dialog_modif_1/2/3，
 * 点击都交给调用者的监听，由调用者按id处理并调closeDialog()关闭
 */
public class UIDialog {

	/**
	 * The single live dialog, or null when none is showing; every call to ForThreeBtn replaces it.
	 */
	private static Dialog dialog;

	/**
	 * @param names 三个按钮上的文字，依次对应dialog_modif_1/2/3
	 */
	public static void ForThreeBtn(Context context, String[] names, View.OnClickListener listener) {
		closeDialog();
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_three_btn);
		TextView btn1 = (TextView) dialog.findViewById(R.id.dialog_modif_1);
		TextView btn2 = (TextView) dialog.findViewById(R.id.dialog_modif_2);
		TextView btn3 = (TextView) dialog.findViewById(R.id.dialog_modif_3);
		// names must hold at least three entries, or indexing throws before the dialog is shown.
		btn1.setText(names[0]);
		btn2.setText(names[1]);
		btn3.setText(names[2]);
		btn1.setOnClickListener(listener);
		btn2.setOnClickListener(listener);
		btn3.setOnClickListener(listener);
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.drawable.border_white);
		window.setGravity(Gravity.BOTTOM);
		// Full width with content height; together with bottom gravity, the dialog sits along the
		// screen's bottom edge.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	public static void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field makes a second closeDialog call do nothing.
			dialog = null;
		}
	}
}
