/*
 * Callbacks, set on AdController.adListener, for an ad that is cached, shown or at a progress
 * step.
 */
package com.ads.controller;

public interface AdListener {
	
	void onAdCached();
	
	void onAdLoaded();
	
	void onAdProgress();
}
