// Stand-in for the UMeng social share library's share-board click callback
// (com.umeng.socialize.utils.ShareBoardlistener).
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

	void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
