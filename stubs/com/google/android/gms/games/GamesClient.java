// Stand-in for the games service's client: sign-in always succeeds, scores and achievements are
// logged, and its screens are intents of its own.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GamesClient {
    private static final String TAG = "GamesClient";
    private boolean connected;

    public GamesClient(Context context) {
    }

    /**
     * Connects at once here; the real client's connect() completes asynchronously.
     */
    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i(TAG, "submitScore " + leaderboardId + " " + score);
    }

    public void incrementAchievement(String id, int steps) {
        Log.i(TAG, "incrementAchievement " + id + " " + steps);
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent("games.stub.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
    }

    public Intent getAchievementsIntent() {
        return new Intent("games.stub.SHOW_ACHIEVEMENTS");
    }
}
