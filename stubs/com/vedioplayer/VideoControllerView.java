// Stand-in for the video player module's controller overlay (com.vedioplayer.VideoControllerView).
// A plain overlay view that each touch on the video shows or hides.
package com.vedioplayer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VideoControllerView extends FrameLayout {

	public VideoControllerView(Context context) {
		super(context);
	}

	/** Shows the overlay when hidden, hides it when shown. */
	public void toggleContollerView() {
		setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
