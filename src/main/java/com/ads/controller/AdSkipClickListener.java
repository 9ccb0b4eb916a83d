package com.ads.controller;

import android.view.View;

final class AdSkipClickListener implements View.OnClickListener {
	private AdController controller;

	AdSkipClickListener(AdController controller) {
		this.controller = controller;
	}

	/**
	 * Every click goes straight to closeAd; the view is ignored.
	 */
	public final void onClick(View v) {
		AdController.closeAd(controller);
	}
}
