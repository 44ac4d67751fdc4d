// Stand-in for the UMeng social share library's platform list (com.umeng.socialize.bean.SHARE_MEDIA).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Only five platforms here; the library's enum lists many more, such as SMS and EMAIL.
	 */
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
