/*
 * Shows one of six server pages in a WebView. The "id" extra, a string from "1" to "6", picks both
 * the title and the page to load.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

/**
 * 说明页面：按 id 显示服务器上的一页（1 公告，2 分销说明，3 合作开店，4 支付帮助，5 慈善基金会说明，6 联系我们）
 */
public class E2_1_3_WebViewActivity extends BaseActivity {

	/**
	 * Indexed by id minus 1, so the order must match the page ids 1 to 6.
	 */
	private static final int[] TITLES = { R.string.gonggao, R.string.fenxiaoshuoming, R.string.hezuokaidian,
			R.string.zhifubangzhu, R.string.cishanjijinhuishuoming, R.string.lianxiwomen };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e2_1_3_activity_webview);
		String id = getIntent().getStringExtra("id");
		// For example, id "3" gives index 2, so the title is hezuokaidian. The code needs "id" to
		// be present and to parse to 1 through 6.
		setTitleContent(R.drawable.title_blue_back, 0, TITLES[Integer.parseInt(id) - 1]);
		mLeftBtn.setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.e2_1_3_activity_webview_webview);
		// A plain WebViewClient keeps link navigation inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		// The same id string is appended to the page URL, so the title and the content always
		// refer to the same page.
		webView.loadUrl(HttpUtils.base_url + "web/viewPage&id=" + id);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}
}
