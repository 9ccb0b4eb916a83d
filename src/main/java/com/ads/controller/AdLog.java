/*
 * Static pass-throughs to android.util.Log; printStackTrace writes the whole trace as a single
 * error entry.
 */
package com.ads.controller;

import android.util.Log;

public final class AdLog {
	
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
	
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
	
	public static void printStackTrace(String tag, Exception e) {
		Log.e(tag, Log.getStackTraceString(e));
	}
}
