/*
 * Robolectric tests for AdController that serve each section's options from a temporary folder,
 * whose file URI becomes adServer. Each test writes a section file and loads it, then waits for
 * the worker thread. It then drives the main looper's clock to check overlays, listener calls,
 * timings and logged errors.
 */
package com.ads.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
	/**
	 * Has no closing brace: each test appends further fields, or just "}", to finish the object.
	 */
	static final String AD = "{\"title\": \"T\", \"adurl\": \"a\", \"clickurl\": \"c\"";
	
	@Rule
	public TemporaryFolder server = new TemporaryFolder();
	private Activity activity;
	private final List<String> calls = new ArrayList<>();
	
	@Before
	public void setUp() {
		AdController.adServer = server.getRoot().toURI().toString();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}
	
	/** Waits for the controllers' worker threads to read the server, then runs what they posted. */
	public static void awaitServer() throws InterruptedException {
		// Joins every live thread named "AdController", so the options are read before the looper
		// runs.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().equals("AdController"))
				thread.join();
		// idle() runs only what is due now; delayed steps such as tease or progress need idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
	
	private AdController load(String section, String options) throws Exception {
		Files.writeString(new File(server.getRoot(), section).toPath(), options);
		AdController controller = new AdController(activity, section);
		controller.adListener = new AdListener() {
			public void onAdCached() { calls.add("cached"); }
			public void onAdLoaded() { calls.add("loaded"); }
			public void onAdProgress() { calls.add("progress"); }
		};
		return controller;
	}
	
	/**
	 * The bare Activity sets no content, so the content frame's child count equals the number of
	 * ad overlays added.
	 */
	private int overlays() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
	}
	
	@Test
	public void skipClosesWithTheServersEffect() throws Exception {
		// Runs once with windowcloseeffect "fade" and once without, each time on a fresh
		// controller.
		for (String effect : new String[] {", \"windowcloseeffect\": \"fade\"}", "}"}) {
			AdController ad = load("s", AD + effect);
			ad.loadAd();
			awaitServer();
			long before = SystemClock.uptimeMillis();
			// Child 3 of the panel is Skip.
			ad.adLayout.getChildAt(3).performClick();
			assertEquals(1, overlays());
			idleFor(0);
			assertEquals(0, overlays());
			// With fade, removal only lands after the clock has moved at least 500 ms; without it,
			// no time passes.
			assertEquals(effect.contains("fade"), SystemClock.uptimeMillis() - before >= 500);
		}
	}
	
	@Test
	public void listenerHearsLoadThenProgressUntilTheAdCloses() throws Exception {
		AdController ad = load("s", AD + "}");
		ad.loadAd();
		awaitServer();
		assertEquals(List.of("loaded"), calls);
		// 10000 ms covers steps at 5000 and 10000 ms, hence two progress calls.
		idleFor(10000);
		assertEquals(List.of("loaded", "progress", "progress"), calls);
		ad.adLayout.getChildAt(3).performClick();
		idleFor(20000);
		// Nothing more arrives after Skip, so closing stops the progress steps.
		assertEquals(3, calls.size());
	}
	
	@Test
	public void teaseTimeHoldsTheAdBack() throws Exception {
		load("s", AD + ", \"teasetime\": 3}").loadAd();
		awaitServer();
		// A teasetime of 3 is 3000 ms: no overlay at 2999 ms, and the overlay at 3000.
		idleFor(2999);
		assertEquals(0, overlays());
		idleFor(1);
		assertEquals(1, overlays());
	}
	
	@Test
	public void cacheModeCachesAndALaterLoadShowsTheCachedAd() throws Exception {
		AdController ad = load("s", AD + "}");
		ad.cacheMode = true;
		ad.loadAd();
		awaitServer();
		assertEquals(List.of("cached"), calls);
		assertEquals(0, overlays());
		// The cache time is stored under "SD_CACHE_TIME_" plus the section id.
		assertTrue(activity.getSharedPreferences("Preference", 0).getLong("SD_CACHE_TIME_s", 0) > 0);
		ad.cacheMode = false;
		ad.loadAd();
		// There is no awaitServer here, because the cached load builds the overlay synchronously.
		assertEquals(1, overlays());
	}
	
	@Test
	public void audioListenerHearsProgressThenTheEnd() throws Exception {
		// Gives the shadow player a 12000 ms clip for data source "a".
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("a"), new ShadowMediaPlayer.MediaInfo(12000, 0));
		AdController ad = load("s", "{\"audiourl\": \"a\", \"volume\": 4}");
		ad.audioListener = new AudioAdListener() {
			public void onAdProgress() { calls.add("progress"); }
			public void onAdFinished() { calls.add("finished"); }
		};
		ad.loadAudioAd();
		awaitServer();
		MediaPlayer player = ad.mediaPlayer;
		// Steps fall at 5000 and 10000 ms and the clip ends at 12000; the player must then be
		// released, reaching END.
		idleFor(30000);
		assertEquals(List.of("progress", "progress", "finished"), calls);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
	
	@Test
	public void unknownSectionShowsNothingAndLogsTheError() throws Exception {
		// No file named "missing" exists, so opening the URL fails and the error is logged.
		new AdController(activity, "missing").loadAd();
		awaitServer();
		assertEquals(0, overlays());
		assertTrue(ShadowLog.getLogsForTag("LBAdController").stream().anyMatch(item -> item.type == Log.ERROR));
	}
}
