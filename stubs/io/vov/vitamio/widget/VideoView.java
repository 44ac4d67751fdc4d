// Stand-in for the Vitamio player's VideoView (io.vov.vitamio.widget.VideoView).
// The platform's VideoView does the playing; this adds the calls the app makes on top of it.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** The platform player picks its own buffer, so the requested size is not used. */
	public void setBufferSize(int bufferSize) {
	}

	/**
	 * The platform view always fits the video inside itself with its aspect ratio kept; the
	 * requested layout mode and ratio are not applied beyond a new layout pass.
	 */
	public void setVideoLayout(int layout, float aspectRatio) {
		requestLayout();
	}

	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
		if (listener == null) {
			super.setOnPreparedListener(null);
			return;
		}
		super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(android.media.MediaPlayer mp) {
				listener.onPrepared(new MediaPlayer(mp));
			}
		});
	}
}
