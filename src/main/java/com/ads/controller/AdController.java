/*
 * Shows one ad section either as a full-screen overlay on the host Activity or as an audio clip,
 * from options read as JSON at adServer + sectionId. requestAd fetches them on a worker thread and
 * posts the next step to progressHandler on the main looper. fetchAd then builds the overlay and
 * schedules the first progress step. Package helpers change the controller's flags and close it
 * through the static methods at the end, and destroyAd cancels everything on progressHandler
 * before it takes the overlay down.
 */
package com.ads.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

public class AdController {
	
	/** A section's options are the JSON at adServer + sectionId. */
	public static String adServer = "YOUR_AD_SERVER_URL";
	
	Context context;
	String sectionId;
	JSONObject adOptions;
	ViewGroup rootLayout, adLayout;
	boolean adClosed, adProgressStopped, audioAdStopped;
	/**
	 * Bound to the main looper, so steps posted from the worker thread touch views on the UI
	 * thread.
	 */
	Handler progressHandler = new Handler(Looper.getMainLooper());
	Runnable progressRunnable;
	int progressInterval = 5;
	AudioManager audioManager;
	int previousVolume;
	MediaPlayer mediaPlayer;
	public boolean cacheMode;
	public AdListener adListener;
	public AudioAdListener audioListener;
	private boolean adCached;
	
	public AdController(Context context, String sectionId) {
		this.context = context;
		this.sectionId = sectionId;
	}
	
	/**
	 * Reads the section's options on a worker thread, then posts the next step: AudioAdStarter
	 * for an audio ad, TeaseTimeRunnable after "teasetime" seconds, else AdCacheRunnable.
	 */
	private void requestAd(final boolean audio) {
		// The tests find and join worker threads by this exact name, so renaming it breaks their
		// waiting.
		new Thread("AdController") {
			public void run() {
				try {
					// Plain concatenation, so adServer must end with a separator: "file:/tmp/ads/"
					// + "s" reads file:/tmp/ads/s.
					try (InputStream in = new URL(adServer + sectionId).openStream()) {
						adOptions = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
					}
					// "teasetime" is in seconds: a value of 3 delays the next step by 3000 ms.
					if (audio)
						progressHandler.post(new AudioAdStarter(AdController.this));
					else if (adOptions.has("teasetime"))
						progressHandler.postDelayed(new TeaseTimeRunnable(AdController.this),
								adOptions.getInt("teasetime") * 1000);
					else
						progressHandler.post(new AdCacheRunnable(AdController.this));
				} catch (Exception e) {
					// Any failure here, such as an unreadable URL or bad JSON, is only logged;
					// nothing is posted, so no ad appears.
					logError("loading section " + sectionId, e);
				}
			}
		}.start();
	}
	
	public void loadAd() {
		// Once adCached is set through setAdCached and cacheMode is off, the stored options are
		// shown at once without a new fetch, and clearing the flag makes the load after that fetch
		// again.
		if (adCached && !cacheMode) {
			adCached = false;
			fetchAd();
		} else
			requestAd(false);
	}
	
	void fetchAd() {
		try {
			rootLayout = new FrameLayout(context);
			rootLayout.setBackgroundColor(0x99000000);
			// Setting a click listener makes the backdrop clickable, so taps outside the panel
			// land on it and not on views below.
			rootLayout.setOnClickListener(new NoOpClickListener(this));
			LinearLayout panel = new LinearLayout(context);
			panel.setOrientation(LinearLayout.VERTICAL);
			panel.setBackgroundColor(0xFFF2F2F2);
			panel.setOnClickListener(new FirstAdClickListener(this));
			adLayout = panel;
			// Child order matters: title 0, page 1, Open 2, Skip 3. The tests pick views by these
			// indexes.
			TextView title = new TextView(context);
			title.setText(adOptions.getString("title"));
			title.setTextColor(0xFF202020);
			title.setOnClickListener(new SecondAdClickListener(this));
			adLayout.addView(title);
			WebView page = new WebView(context);
			page.setOnTouchListener(new TouchCancelListener(this));
			page.loadUrl(adOptions.getString("adurl"));
			// Width MATCH_PARENT, height 0 with weight 1: the page takes whatever height the title
			// and buttons leave.
			adLayout.addView(page, new LinearLayout.LayoutParams(-1, 0, 1));
			Button open = new Button(context);
			open.setText("Open");
			open.setOnClickListener(new ThirdAdClickListener(this));
			adLayout.addView(open);
			Button skip = new Button(context);
			skip.setText("Skip");
			skip.setOnClickListener(new AdSkipClickListener(this));
			adLayout.addView(skip);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
			params.setMargins(40, 40, 40, 40);
			rootLayout.addView(adLayout, params);
			((Activity) context).addContentView(rootLayout, new ViewGroup.LayoutParams(-1, -1));
			AdLog.i("LBAdController", "showing ad of section " + sectionId);
			progressRunnable = new AdProgressTask(this);
			progressHandler.postDelayed(progressRunnable, progressInterval * 1000);
		} catch (Exception e) {
			logError("showing the ad", e);
		}
	}
	
	void handleClick() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adOptions.getString("clickurl")));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			logError("opening the click url", e);
		}
	}
	
	public void destroyAd() {
		adProgressStopped = true;
		// A null token removes every pending runnable and message on this handler: tease, cache,
		// close and progress steps alike.
		progressHandler.removeCallbacksAndMessages(null);
		// Skipped when nothing was built or the overlay is already closed, so a second call does
		// no harm.
		if (rootLayout != null && !adClosed)
			removeAd(this, adLayout);
	}
	
	public void loadAudioAd() {
		// Without options, this call only starts the fetch with audio set and returns; playback
		// happens on a later call made once adOptions is loaded.
		if (adOptions == null) {
			requestAd(true);
			return;
		}
		try {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, adOptions.getInt("volume"), 0);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(adOptions.getString("audiourl"));
			mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
			// prepare() is synchronous and blocks the calling thread until the source is ready.
			mediaPlayer.prepare();
			mediaPlayer.start();
			progressRunnable = new AdProgressRunnable(this);
			progressHandler.postDelayed(progressRunnable, progressInterval * 1000);
		} catch (Exception e) {
			logError("playing the audio ad", e);
		}
	}
	
	private static void logError(String what, Exception e) {
		AdLog.e("LBAdController", "error when " + what);
		AdLog.printStackTrace("LBAdController", e);
	}
	
	static void setMediaPlayer(AdController controller, MediaPlayer player) {
		controller.mediaPlayer = player;
		if (player == null)
			controller.audioAdStopped = true;
	}
	
	static Animation createAnimation(AdController controller, String effect, boolean closing) {
		// Only "fade" is recognised; any other effect, null included, gives null.
		if (!"fade".equals(effect))
			return null;
		// Opening fades alpha from 0 to 1 and closing from 1 to 0, over 500 ms.
		Animation animation = new AlphaAnimation(closing ? 1 : 0, closing ? 0 : 1);
		animation.setDuration(500);
		return animation;
	}
	
	static void removeAd(AdController controller, ViewGroup layout) {
		// controller.rootLayout must be non-null. The overlay is detached only if still attached,
		// and adClosed is set either way.
		layout.removeAllViews();
		ViewGroup parent = (ViewGroup) controller.rootLayout.getParent();
		if (parent != null)
			parent.removeView(controller.rootLayout);
		controller.adClosed = true;
	}
	
	static void setAdCached(AdController controller, boolean cached) {
		controller.adCached = cached;
	}
	
	static void setAdClosed(AdController controller, boolean closed) {
		controller.adClosed = closed;
	}
	
	static void setAdProgressStopped(AdController controller, boolean stopped) {
		controller.adProgressStopped = stopped;
	}
	
	static void closeAd(AdController controller) {
		// Posted rather than run inline, so the overlay stays until the main looper next runs.
		controller.progressHandler.post(new AdCloseRunnable(controller));
	}
}
