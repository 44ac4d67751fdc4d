/*
 * Stand-in for JPush's TagAliasCallback (push service SDK, not served by any registry): the
 * answer to setTags/setAlias.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	/** responseCode 0 means the tags and alias were set */
	void gotResult(int responseCode, String alias, Set<String> tags);
}
