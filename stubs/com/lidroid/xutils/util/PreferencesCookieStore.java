// Stand-in for xUtils' cookie store (com.lidroid.xutils.util.PreferencesCookieStore).
// The app only declares fields of this type and never makes or uses one.
package com.lidroid.xutils.util;

/**
 * Empty, unlike xUtils' SharedPreferences-backed cookie store.
 */
public class PreferencesCookieStore {
}
