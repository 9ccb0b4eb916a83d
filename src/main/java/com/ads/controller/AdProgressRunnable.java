/*
 * Repeating progress tick for the audio ad: while neither audioAdStopped nor adClosed is set, it
 * notifies audioListener and reposts the controller's progressRunnable.
 */
package com.ads.controller;

final class AdProgressRunnable implements Runnable {

	private AdController controller;
	
	AdProgressRunnable(AdController controller) {
		this.controller = controller;
	}
	
	public final void run() {
		try {
			if (!controller.audioAdStopped && !controller.adClosed) {
				AdLog.i("LBAdController", "onAdProgress triggered");
				controller.audioListener.onAdProgress();
				// progressInterval is in seconds; for example, 5 gives a 5000 ms delay. If the
				// listener throws, the exception is logged and no further tick is scheduled.
				controller.progressHandler.postDelayed(
						controller.progressRunnable, controller.progressInterval * 1000);
			}
		} catch (Exception e) {
			AdLog.e("LBAdController", "error when onAdProgress triggered");
			AdLog.printStackTrace("LBAdController", e);
		}
	}
}
