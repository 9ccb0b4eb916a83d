/*
 * Commits SD_IS_AUDIOTRACK_<sectionId> = true to the Preference file, then starts the audio ad
 * through loadAudioAd, so the flag is stored before the load begins.
 */
package com.ads.controller;

import android.content.SharedPreferences;

final class AudioAdStarter implements Runnable {
	private AdController controller;
	
	AudioAdStarter(AdController controller) {
		this.controller = controller;
	}
	
	public final void run() {
		SharedPreferences.Editor edit = controller.context
				.getSharedPreferences("Preference", 0).edit();
		edit.putBoolean(
				"SD_IS_AUDIOTRACK_" + controller.sectionId, true);
		edit.commit();
		controller.loadAudioAd();
	}
}
