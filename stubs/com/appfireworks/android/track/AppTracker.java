// Stand-in for the tracking service: it only logs what it is asked, so the app's log shows the
// session's course.
package com.appfireworks.android.track;

import android.content.Context;
import android.util.Log;

public class AppTracker {
    private static final String TAG = "AppTracker";

    public static void startSession(Context context, String apiKey) {
        Log.i(TAG, "startSession " + apiKey);
    }

    public static void pause(Context context) {
        Log.i(TAG, "pause");
    }

    public static void resume(Context context) {
        Log.i(TAG, "resume");
    }

    public static void closeSession(Context context, boolean finishing) {
        Log.i(TAG, "closeSession " + finishing);
    }
}
