/*
 * Robolectric tests that launch FlappyBird with adServer pointed at files under stubs/ads. They
 * check the launch-time ad overlay and its clicks, AppTracker calls across the lifecycle, an audio
 * ad played on destroy, and GamesClient sign-in, scores and achievements. Static game entry points
 * are called from a separate thread, and idle() then runs what they posted; results are read from
 * log tags and started intents.
 */
package com.zaldetra.fish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ads.controller.AdController;
import com.ads.controller.AdControllerTest;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FlappyBirdTest {
    private ActivityController<FlappyBird> controller;
    private FlappyBird activity;

    /** The start: FlappyBird, pointed at the stand-ins in stubs/, launched as Android launches it. */
    @Before
    public void launch() throws InterruptedException {
        // The path is relative, so the tests must run with the project root as the working
        // directory.
        AdController.adServer = new File("stubs/ads").toURI().toString();
        // The audio ad's clip lasts 3000 ms, and the destroy test idles exactly that long before
        // it checks the volume.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.com/audio.mp3"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        controller = Robolectric.buildActivity(FlappyBird.class).setup();
        activity = controller.get();
        // Launching requests an ad; waiting here lets it reach the screen before any test looks.
        AdControllerTest.awaitServer();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private ViewGroup panel() {
        // Content child 0 is the backdrop, and its child 0 is the panel.
        return (ViewGroup) ((ViewGroup) content().getChildAt(0)).getChildAt(0);
    }

    /**
     * Buttons are TextViews, so this also reads the Open and Skip labels.
     */
    private String text(int child) {
        return ((TextView) panel().getChildAt(child)).getText().toString();
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Calls into FlappyBird as the native game does, from a thread of its own. */
    private static void fromTheGame(Runnable call) throws InterruptedException {
        Thread game = new Thread(call);
        game.start();
        game.join();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent openedWith5001() {
        IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // Expects the screen to be opened with startActivityForResult and request code 5001.
        assertEquals(5001, opened.requestCode);
        return opened.intent;
    }

    @Test
    public void launchSetsTheContextAndShowsTheAdOverTheGame() {
        assertSame(activity, FlappyBird.mContext);
        assertEquals(1, content().getChildCount());
        assertEquals("Play more fish games", text(0));
        assertEquals("https://example.com/ad", shadowOf((WebView) panel().getChildAt(1)).getLastLoadedUrl());
        assertEquals("Open", text(2));
        assertEquals("Skip", text(3));
    }

    @Test
    public void trackingFollowsTheLifecycle() throws InterruptedException {
        controller.pause().resume();
        activity.finish();
        controller.pause().stop().destroy();
        AdControllerTest.awaitServer();
        // Once finishing, the last pause logs nothing and the session closes with true.
        // awaitServer joins the ad thread that destroy starts.
        assertEquals(List.of("startSession YOUR_APPTRACKER_API_KEY", "resume", "pause", "resume", "closeSession true"),
                log("AppTracker"));
    }

    @Test
    public void clickingTheAdOpensTheClickUrlButTheBackdropDoesNothing() {
        // A click on the backdrop must start nothing, while the panel, the title and Open must
        // each open the click URL.
        content().getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        for (View view : new View[] {panel(), panel().getChildAt(0), panel().getChildAt(2)}) {
            view.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://example.com/click", intent.getDataString());
        }
    }

    @Test
    public void pauseKeepsTheAdAndDestroyTakesItDown() {
        controller.pause();
        assertEquals(1, content().getChildCount());
        controller.stop().destroy();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void destroyPlaysTheAudioAdThenRestoresTheVolume() throws InterruptedException {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // Starts at volume 2, so both the change to the ad's level 7 and the return to 2 are
        // visible.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        controller.pause().stop().destroy();
        AdControllerTest.awaitServer();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The audio-ad flag is stored under "SD_IS_AUDIOTRACK_" plus the audio section id.
        assertTrue(activity.getSharedPreferences("Preference", 0)
                .getBoolean("SD_IS_AUDIOTRACK_YOUR_AUDIO_AD_SECTION_ID", false));
        AdControllerTest.idleFor(3000);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void topScoreSignsInOnTheUiThreadFirstThenGoesOut() throws InterruptedException {
        fromTheGame(() -> FlappyBird.updateTopScoreLeaderboard(12));
        // Sign-in is posted to the UI thread, so the player is still signed out until the looper
        // idles.
        assertFalse(activity.isSignedIn());
        idle();
        assertTrue(activity.isSignedIn());
        assertEquals(List.of(), log("GamesClient"));
        // The score of 12 arrived while signed out, so nothing was submitted and no leaderboard
        // opened.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        fromTheGame(() -> FlappyBird.updateTopScoreLeaderboard(42));
        idle();
        // Once signed in, the score is submitted and the leaderboard opens with request code 5001.
        assertEquals(List.of("submitScore YOUR_LEADERBOARD_ID 42"), log("GamesClient"));
        assertEquals("YOUR_LEADERBOARD_ID", openedWith5001().getStringExtra("leaderboardId"));
    }

    @Test
    public void showLeaderboardsSignsInFirst() throws InterruptedException {
        fromTheGame(FlappyBird::showLeaderboards);
        idle();
        assertTrue(activity.isSignedIn());
        // While signed out, the first request only signs in, and no leaderboard screen opens.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void achievementsAreIncrementedAndShown() throws InterruptedException {
        fromTheGame(() -> FlappyBird.updateAchievement("FIRST_FISH", 3));
        // Increments are logged at once, before any idle; the achievements screen needs the looper
        // to run.
        assertEquals(List.of("incrementAchievement FIRST_FISH 3"), log("GamesClient"));
        fromTheGame(FlappyBird::showAchievements);
        idle();
        assertEquals("games.stub.SHOW_ACHIEVEMENTS", openedWith5001().getAction());
    }
}
