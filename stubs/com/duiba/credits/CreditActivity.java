// Stand-in for the Duiba points-mall page (com.duiba.credits.CreditActivity).
// A plain page built in code: a title bar coloured from the navColor and titleColor extras
// (with a back button and the page's title) over a WebView that opens the url extra.
package com.duiba.credits;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CreditActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int navColor = parseColor(getIntent().getStringExtra("navColor"), Color.WHITE);
		int titleColor = parseColor(getIntent().getStringExtra("titleColor"), Color.BLACK);
		int barHeight = dp(48);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(navColor);
		TextView back = new TextView(this);
		back.setText("返回");
		back.setTextColor(titleColor);
		back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		back.setGravity(Gravity.CENTER);
		back.setPadding(dp(12), 0, dp(12), 0);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final TextView title = new TextView(this);
		title.setTextColor(titleColor);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		title.setGravity(Gravity.CENTER);
		title.setSingleLine(true);
		title.setPadding(0, 0, dp(12), 0);
		bar.addView(back, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));
		bar.addView(title, new LinearLayout.LayoutParams(0, barHeight, 1));
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));

		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Links open in this page, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				title.setText(pageTitle);
			}
		});
		root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		String url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	private static int parseColor(String value, int fallback) {
		if (TextUtils.isEmpty(value)) {
			return fallback;
		}
		try {
			return Color.parseColor(value);
		} catch (IllegalArgumentException e) {
			return fallback;
		}
	}
}
