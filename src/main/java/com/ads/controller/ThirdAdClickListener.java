/*
 * Forwards every click on its view to the controller's handleClick; the clicked view itself is not
 * used.
 */
package com.ads.controller;

import android.view.View;

final class ThirdAdClickListener implements View.OnClickListener {
	private AdController controller;
	
	ThirdAdClickListener(AdController controller) {
		this.controller = controller;
	}
	
	public final void onClick(View v) {
		controller.handleClick();
	}
}
