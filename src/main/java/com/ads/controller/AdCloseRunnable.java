package com.ads.controller;

import android.view.animation.Animation;

final class AdCloseRunnable implements Runnable {
	
	final AdController controller;
	
	AdCloseRunnable(AdController controller2) {
		controller = controller2;
	}
	
	public final void run() {
		Animation animation = null;
		// A failure reading windowcloseeffect leaves animation null, so access$8200 runs at once.
		try {
			String window_close_effect = ((AdController)controller).adOptions
					.getString("windowcloseeffect");
			animation = AdController.access$7700(controller, window_close_effect, true);
		} catch (Exception e) {
		}
		if (animation != null) {
			// With an animation, access$8200 is deferred to onAnimationEnd.
			animation.setAnimationListener(new AdCloseAnimationListener(this));
			controller.adLayout.startAnimation(animation);
		} else if (controller.adLayout != null)
			AdController.access$8200(controller, controller.adLayout);
		else
			AdController.access$8200(controller, controller.rootLayout);
	}
}
