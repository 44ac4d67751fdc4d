// Stand-in for the Vitamio player's set-up class (io.vov.vitamio.Vitamio).
// Playback goes through the platform's own media player, which needs no native libraries
// unpacked first, so the player is always ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

	public static boolean isInitialized(Context context) {
		return true;
	}
}
