package com.ads.controller;

import android.view.animation.Animation;

final class AdCloseRunnable implements Runnable {
	
	final AdController controller;
	
	AdCloseRunnable(AdController controller) {
		this.controller = controller;
	}
	
	public final void run() {
		Animation animation = null;
		// A failure reading windowcloseeffect leaves animation null, so removeAd runs at once.
		try {
			animation = AdController.createAnimation(controller,
					controller.adOptions.getString("windowcloseeffect"), true);
		} catch (Exception e) {
		}
		if (animation != null) {
			// With an animation, removeAd is deferred to onAnimationEnd.
			animation.setAnimationListener(new AdCloseAnimationListener(this));
			controller.adLayout.startAnimation(animation);
		} else if (controller.adLayout != null)
			AdController.removeAd(controller, controller.adLayout);
		else
			AdController.removeAd(controller, controller.rootLayout);
	}
}
