package com.ads.controller;

import android.view.View;

final class ThirdAdClickListener implements View.OnClickListener {
	private AdController controller;
	
	ThirdAdClickListener(AdController controller2) {
		controller = controller2;
	}
	
	/**
	 * Same as FirstAdClickListener: the view is ignored and handleClick runs.
	 */
	public final void onClick(View v) {
		controller.handleClick();
	}
}
