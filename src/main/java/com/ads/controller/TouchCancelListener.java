/*
 * Rewrites every touch event on its view to ACTION_CANCEL and returns false, so this listener does
 * not consume the event; the controller argument is unused.
 */
package com.ads.controller;

import android.view.MotionEvent;
import android.view.View;

final class TouchCancelListener implements View.OnTouchListener {
	TouchCancelListener(AdController controller) {
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		event.setAction(MotionEvent.ACTION_CANCEL);
		return false;
	}
}
