/*
 * Links the close animation to ad removal: AdCloseRunnable attaches it to the animation, so
 * removeAd runs only once the animation has ended.
 */
package com.ads.controller;

import android.view.animation.Animation;

final class AdCloseAnimationListener implements Animation.AnimationListener {
	private AdCloseRunnable closeTask;

	AdCloseAnimationListener(AdCloseRunnable closeTask) {
		this.closeTask = closeTask;
	}
	
	/**
	 * The close animation has finished; adLayout goes to removeAd if set, otherwise rootLayout.
	 */
	public final void onAnimationEnd(Animation animation) {
		if (closeTask.controller.adLayout != null)
			AdController.removeAd(closeTask.controller, closeTask.controller.adLayout);
		else
			AdController.removeAd(closeTask.controller, closeTask.controller.rootLayout);
	}
	
	/**
	 * Repeat and start events need no action here; only the end of the animation removes the ad.
	 */
	public final void onAnimationRepeat(Animation animation) {
	}
	
	public final void onAnimationStart(Animation animation) {
	}
}
