/*
 * Runs once the tease delay has passed: it logs that fact, then starts the ad fetch through
 * fetchAd.
 */
package com.ads.controller;

final class TeaseTimeRunnable implements Runnable {
	
	private AdController controller;

	TeaseTimeRunnable(AdController controller) {
		this.controller = controller;
	}
	
	public final void run() {
		AdLog.i("LBAdController", "Tease Time passed - loading Ad");
		controller.fetchAd();
	}
}
