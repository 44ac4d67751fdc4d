// Stand-in for the Vitamio player's MediaPlayer (io.vov.vitamio.MediaPlayer).
// Wraps the platform's android.media.MediaPlayer that io.vov.vitamio.widget.VideoView prepared.
package io.vov.vitamio;

public class MediaPlayer {

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mediaPlayer);
	}

	private final android.media.MediaPlayer player;

	/**
	 * Wraps a platform player here; Vitamio's takes a Context instead.
	 */
	public MediaPlayer(android.media.MediaPlayer player) {
		this.player = player;
	}

	/** Plays at the given speed (1.0 is normal); a paused video stays paused. */
	public void setPlaybackSpeed(float speed) {
		boolean wasPlaying = player.isPlaying();
		player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
		if (!wasPlaying) {
			player.pause();
		}
	}
}
