/*
 * Repeating progress tick for the visual ad: while neither adProgressStopped nor adClosed is set,
 * it notifies adListener and reposts the controller's progressRunnable.
 */
package com.ads.controller;

final class AdProgressTask implements Runnable {
	
	private AdController controller;
	
	AdProgressTask(AdController controller) {
		this.controller = controller;
	}
	
	public final void run() {
		try {
			if (!controller.adProgressStopped && !controller.adClosed) {
				AdLog.i("LBAdController", "onAdProgress triggered");
				controller.adListener.onAdProgress();
				// progressInterval is in seconds; for example, 3 gives 3000 ms. If onAdProgress
				// throws, nothing is reposted, so the ticks stop.
				controller.progressHandler.postDelayed(
						controller.progressRunnable, controller.progressInterval * 1000);
			}
		} catch (Exception e) {
			AdLog.e("LBAdController", "error when onAdProgress triggered");
			AdLog.printStackTrace("LBAdController", e);
		}
	}
}
