/*
 * A click listener that takes clicks and does nothing; the controller argument is ignored.
 */
package com.ads.controller;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	NoOpClickListener(AdController controller) {
	}
	
	public final void onClick(View v) {
	}
}
