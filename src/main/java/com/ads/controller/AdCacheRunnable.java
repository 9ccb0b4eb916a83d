/*
 * Finishes an ad load for its AdController. In cacheMode it stores the load time and reports the
 * ad as cached; otherwise it reports the ad as loaded and goes on to show it.
 */
package com.ads.controller;

import android.content.SharedPreferences;

final class AdCacheRunnable implements Runnable {
	private AdController controller;

	AdCacheRunnable(AdController controller) {
		this.controller = controller;
	}

	public final void run() {
		if (controller.cacheMode) {
			SharedPreferences.Editor edit = controller.context
					.getSharedPreferences("Preference", 0).edit();
			// The key ends in sectionId, so each section keeps its own cache time in the shared
			// Preference file.
			edit.putLong(
					"SD_CACHE_TIME_" + controller.sectionId,
					System.currentTimeMillis());
			edit.commit();
			AdController.setAdCached(controller, true);
			if (controller.adListener != null)
				controller.adListener.onAdCached();
		} else {
			// onAdLoaded fires first; fetchAd runs between the setAdClosed and setAdProgressStopped calls.
			if (!controller.cacheMode && controller.adListener != null) {
				AdLog.i("LBAdController", "trigger onAdLoaded");
				controller.adListener.onAdLoaded();
			}
			AdController.setAdClosed(controller, false);
			controller.fetchAd();
			AdController.setAdProgressStopped(controller, false);
		}
	}
}
