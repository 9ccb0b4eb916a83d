package com.ads.controller;

import android.media.MediaPlayer;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	private AdController controller;
	
	AudioCompletionListener(AdController controller) {
		this.controller = controller;
	}
	
	public final void onCompletion(MediaPlayer mp) {
		// Stream 3 is STREAM_MUSIC; previousVolume is restored before the player is released.
		controller.audioManager.setStreamVolume(3, controller.previousVolume, 8);
		if (controller.mediaPlayer != null)
			controller.mediaPlayer.release();
		if (controller.audioListener != null)
			controller.audioListener.onAdFinished();
		AdController.setMediaPlayer(controller, null);
	}
}
