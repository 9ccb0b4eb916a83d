/*
 * Activity base that owns a GamesClient created in onCreate and reports sign-in through two
 * abstract callbacks. beginUserInitiatedSignIn checks isConnected right after connect, so it picks
 * a callback at once. Before onCreate, getGamesClient returns null and isSignedIn throws.
 */
package com.zaldetra.fish;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
    private GamesClient mGamesClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGamesClient = new GamesClient(this);
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    public GamesClient getGamesClient() {
        return mGamesClient;
    }

    public boolean isSignedIn() {
        return mGamesClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        mGamesClient.connect();
        if (mGamesClient.isConnected())
            onSignInSucceeded();
        else
            onSignInFailed();
    }
}
