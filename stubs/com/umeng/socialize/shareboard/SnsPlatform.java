// Stand-in for the UMeng social share library's share-board entry (com.umeng.socialize.shareboard.SnsPlatform).
// The app only receives it in ShareBoardlistener.onclick and reads nothing from it.
package com.umeng.socialize.shareboard;

/**
 * Empty in this stub; the library's entry carries the platform with its keyword, label and icons.
 */
public class SnsPlatform {
}
