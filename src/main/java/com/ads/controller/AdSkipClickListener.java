package com.ads.controller;

import android.view.View;

final class AdSkipClickListener implements View.OnClickListener {
	private AdController controller;

	AdSkipClickListener(AdController controller2) {
		controller = controller2;
	}

	/**
	 * Every click goes straight to access$10000; the view is ignored.
	 */
	public final void onClick(View v) {
		AdController.access$10000(controller);
	}
}
