// Stand-in for the SVProgressHUD progress and tip overlay (com.bigkoo.svprogresshud.SVProgressHUD).
// A small dark rounded box in the middle of the screen, built in code on a Dialog: show() puts
// up a spinner until the user goes back; showInfoWithStatus puts up an info icon with a message
// that goes away by itself after a moment.
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

	/** What the overlay does to the screen behind it. None: that screen stays usable. */
	public enum SVProgressHUDMaskType {
		/**
		 * Only None exists here; the library's enum also has mask types that dim or block the
		 * screen behind.
		 */
		None
	}

	private static final long INFO_SHOWN_MILLIS = 2000;

	private final Dialog dialog;
	private final ProgressBar spinner;
	private final ImageView icon;
	private final TextView status;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable dismissLater = new Runnable() {
		@Override
		public void run() {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	};

	public SVProgressHUD(Context context) {
		int padding = dp(context, 16);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setPadding(padding, padding, padding, padding);
		box.setMinimumWidth(dp(context, 100));
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(dp(context, 8));
		box.setBackground(background);

		spinner = new ProgressBar(context);
		icon = new ImageView(context);
		icon.setImageResource(android.R.drawable.ic_dialog_info);
		status = new TextView(context);
		status.setTextColor(Color.WHITE);
		status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		status.setGravity(Gravity.CENTER);
		status.setPadding(0, dp(context, 8), 0, 0);
		box.addView(spinner);
		box.addView(icon);
		box.addView(status);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(box);
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	/** Shows the spinner alone. */
	public void show() {
		handler.removeCallbacks(dismissLater);
		spinner.setVisibility(View.VISIBLE);
		icon.setVisibility(View.GONE);
		status.setVisibility(View.GONE);
		showWith(SVProgressHUDMaskType.None);
	}

	/** Shows the info icon with the message, then hides itself. */
	public void showInfoWithStatus(String message, SVProgressHUDMaskType maskType) {
		handler.removeCallbacks(dismissLater);
		spinner.setVisibility(View.GONE);
		icon.setVisibility(View.VISIBLE);
		status.setVisibility(View.VISIBLE);
		status.setText(message);
		showWith(maskType);
		handler.postDelayed(dismissLater, INFO_SHOWN_MILLIS);
	}

	private void showWith(SVProgressHUDMaskType maskType) {
		Window window = dialog.getWindow();
		if (window != null && maskType == SVProgressHUDMaskType.None) {
			// No dimming, and touches outside the box reach the screen behind it.
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	private static int dp(Context context, int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
	}
}
