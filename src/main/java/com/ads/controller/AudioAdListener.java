/*
 * Callbacks, set on AdController.audioListener, for progress steps and the end of an audio ad.
 */
package com.ads.controller;

public interface AudioAdListener {
	
	void onAdProgress();
	
	void onAdFinished();
}
