/*
 * Runs when the audio ad finishes playing: it restores the music volume, releases the player,
 * sends onAdFinished and clears the controller's player field.
 */
package com.ads.controller;

import android.media.AudioManager;
import android.media.MediaPlayer;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	private AdController controller;
	
	AudioCompletionListener(AdController controller) {
		this.controller = controller;
	}
	
	public final void onCompletion(MediaPlayer mp) {
		// previousVolume is restored before the player is released.
		controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, controller.previousVolume,
				AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		// The null checks let this callback finish even when the player field or the listener has
		// not been set.
		if (controller.mediaPlayer != null)
			controller.mediaPlayer.release();
		if (controller.audioListener != null)
			controller.audioListener.onAdFinished();
		AdController.setMediaPlayer(controller, null);
	}
}
