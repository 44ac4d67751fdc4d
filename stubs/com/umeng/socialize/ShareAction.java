// Stand-in for the UMeng social share library's share builder (com.umeng.socialize.ShareAction).
// No platform client or network is reached: share() reports the outcome to the callback at once,
// onResult for the chosen platform, onError when no platform was chosen.
package com.umeng.socialize;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

	private final Activity activity;
	private SHARE_MEDIA platform;
	private UMShareListener callback;
	private String text;
	private String title;
	private String targetUrl;
	private UMImage media;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public void share() {
		if (com.umeng.socialize.utils.Log.LOG) {
			android.util.Log.i("ShareAction", "share to " + platform + ": " + title + " / " + text + " / " + targetUrl
					+ (media != null ? " (with image)" : ""));
		}
		if (platform == null) {
			if (Config.IsToastTip) {
				Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
			}
			if (callback != null) {
				callback.onError(null, new IllegalStateException("no share platform chosen"));
			}
			return;
		}
		if (Config.IsToastTip) {
			Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
		}
		if (callback != null) {
			callback.onResult(platform);
		}
	}
}
