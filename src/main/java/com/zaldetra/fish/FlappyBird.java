/*
 * Game activity that loads the native game library, starts an AppTracker session and an ad in
 * onCreate, and ties both to the lifecycle. Static helpers reach the activity through mContext to
 * sign in, submit scores, bump achievements and open game-service screens, so onCreate must run
 * before any helper.
 */
package com.zaldetra.fish;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.appfireworks.android.track.AppTracker;
import com.ads.controller.AdController;

import java.util.Timer;
import java.util.TimerTask;

public class FlappyBird extends BaseGameActivity {
    // Loads the native 'game' library on application startup.
    static {
        System.loadLibrary("game");
    }

    static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
    /**
     * Set in onCreate and cast to FlappyBird by every static helper; until then it is null, and
     * any helper throws NullPointerException.
     */
    static Context mContext;
    private AdController ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppTracker.startSession(this, "YOUR_APPTRACKER_API_KEY");
        mContext = this;
        ad = new AdController(this, "YOUR_AD_SECTION_ID");
        ad.loadAd();

    }

    /**
     * The task first runs after 60000 ms and then every 300000 ms; each run only posts a debug log
     * to the UI thread.
     */
    public void startTimer() {
        Timer t = new Timer();
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                // post a runnable to the UI thread
                runOnUiThread(new Runnable(){
                    public void run() {
                        Log.d("", "Create New AdRequest...");
                    }});
            }};

        // first run after one minute, then repeat every 5 minutes
        t.scheduleAtFixedRate(task, 60000, 300000);
    }

    @Override
	public void onStart() {
        super.onStart();
    }

    @Override
	public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tracker is paused only when the activity is not finishing; a finishing activity is
        // closed through closeSession in onDestroy.
        if( !isFinishing() )
            AppTracker.pause(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTracker.resume(getApplicationContext());
    }

    /**
     * Destroys the first ad, then builds a second controller for the audio section and loads it
     * before the tracker session is closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ad != null)
            ad.destroyAd();
        AdController audioAd = new AdController(this, "YOUR_AUDIO_AD_SECTION_ID");
        audioAd.loadAudioAd();
        AppTracker.closeSession(getApplicationContext(), true);
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    public static void gameServicesSignIn() {

        ((FlappyBird)mContext).runOnUiThread(new Runnable(){
            public void run() {

                ((FlappyBird)mContext).beginUserInitiatedSignIn();
            }});

    }

    /**
     * The score is submitted only when the user is signed in; otherwise sign-in starts and this
     * score is dropped.
     */
    public static void updateTopScoreLeaderboard(int top_score) {
        //check if user is logged in
        if ( ((FlappyBird)mContext).isSignedIn() ) {
            //Submit score to leaderboard, then launch leaderboard

            ((FlappyBird)mContext).getGamesClient().submitScore(LEADERBOARD_ID, top_score);
            showLeaderboards();
        }
        else //user not logged in, sign the user in
        {
            gameServicesSignIn();
        }

    }

    public static void updateAchievement(String ID, int cumulativeSteps) {
        ((FlappyBird)mContext).getGamesClient().incrementAchievement(ID, cumulativeSteps);
    }

    public static void showLeaderboards() {
        ((FlappyBird)mContext).runOnUiThread(new Runnable(){
            public void run() {
                // Sign-in is checked when the posted runnable runs, not when it is posted.
                if ( ((FlappyBird)mContext).isSignedIn() == false ) {
                    gameServicesSignIn();
                }
                else {
                    ((FlappyBird)mContext)
                            .startActivityForResult(( ((FlappyBird)mContext).getGamesClient().
                                    getLeaderboardIntent(LEADERBOARD_ID)), 5001);
                }
            }
        });
    }

    /**
     * Unlike showLeaderboards, it opens the achievements screen without checking sign-in.
     */
    public static void showAchievements() {

        ((FlappyBird)mContext).runOnUiThread(new Runnable(){
            public void run() {
                ((FlappyBird)mContext).
                        startActivityForResult(((FlappyBird)mContext).getGamesClient().
                                getAchievementsIntent(), 5001);
            }});
    }


}
