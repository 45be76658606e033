package counter.strike.critcal.terror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
	/**
	 * Replaced by start() before every test and again whenever a test relaunches.
	 */
	private ActivityController<UnityPlayerActivity> controller;
	private UnityPlayerActivity activity;

	/**
	 * The cast is unchecked: if the launcher were another activity, the failure would come at
	 * controller.get() below as a ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Before public void start() throws Exception
	{
		controller = (ActivityController<UnityPlayerActivity>) LaunchApp.launch();
		activity = controller.get();
	}

	/**
	 * Runs only the main-looper tasks that are already due; delayed tasks wait for idleFor.
	 */
	private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	/** What the stand-ins logged since the last call. */
	private static List<String> logs()
	{
		List<String> lines = LaunchApp.standInLogs();
		// Tests call logs() and ignore the result just to discard lines from launch or from
		// earlier steps.
		ShadowLog.clear();
		return lines;
	}

	private static void disconnect()
	{
		ConnectivityManager connectivity = (ConnectivityManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// From here on in the test, a null active network makes interstitial loads fail with a
		// network error and sign-in fail.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	private static boolean logined()
	{
		// The key is false when the activity has never written it.
		return RuntimeEnvironment.getApplication().getSharedPreferences("google", Context.MODE_PRIVATE)
				.getBoolean("logined", false);
	}

	/** Which banner layers show: the promo strip, the ad banner. */
	private String shown()
	{
		// Index 2 of the content frame is the banner's container, following the child order the
		// first test checks.
		View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(2);
		// Gives "strip banner", "strip ", "banner" or ""; the trailing space in "strip " is part
		// of the compared value.
		return (activity.parentLayout_xtad.getVisibility() == View.VISIBLE ? "strip " : "")
				+ (banner.getVisibility() == View.VISIBLE ? "banner" : "");
	}

	@Test public void launchLaysThePromoStripAndTheBannerOverTheUnityView()
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Content children: the Unity view, then a frame holding the five-view promo strip at the
		// top, then a frame holding the ad view, whose bottom meets content's bottom edge.
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		ViewGroup strip = (ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
		View adView = ((ViewGroup) content.getChildAt(2)).getChildAt(0);
		assertEquals(5, strip.getChildCount());
		assertEquals(0, strip.getTop());
		assertEquals(content.getHeight(), adView.getBottom());
		assertEquals("strip banner", shown());
		List<String> lines = logs();
		assertTrue(lines.contains("StartAppSDK: init(YOUR_STARTAPP_DEVELOPER_ID, YOUR_STARTAPP_APP_ID, true)"));
		assertTrue(lines.contains("StartAppAd: loadAd()"));
		// The XTAD dialog must be shown exactly once during launch.
		assertEquals(1, lines.stream().filter("XTAD: showDialog()"::equals).count());
		// Starting the download again and running its callbacks must log nothing, so the dialog
		// does not reappear.
		activity.xtad.start();
		idle();
		assertEquals(List.of(), logs());
	}

	@Test public void itemCodesSwitchBannersAndShowAds() throws Exception
	{
		// Each of these codes starts from mode 0, where both layers show, and must hide both.
		for (int item : new int[] {1, 2, 3, 4, 5, 6, 9, 10, 13, 14, 15, 16}) {
			activity.showbannerapp(0);
			activity.UnitySendToAndroidWithItemInfo(item);
			assertEquals("", shown());
		}
		// after[i] pairs with interstitialItems[i]; from mode 2 (banner only), item 0 leaves the
		// strip only and item 7 the banner only, each after one interstitial show.
		String[] after = {"strip ", "banner", "banner", "strip "};
		int[] interstitialItems = {0, 7, 8, 12};
		for (int i = 0; i < interstitialItems.length; i++) {
			activity.showbannerapp(2);
			// Discards earlier lines so the assertion sees only this item's output.
			logs();
			activity.UnitySendToAndroidWithItemInfo(interstitialItems[i]);
			idle();
			assertEquals(after[i], shown());
			assertEquals(List.of("InterstitialAd: show()"), logs());
		}
		activity.UnitySendToAndroidWithItemInfo(17);
		// Item 17 answers Unity's ConfirmTool object through OnReceiveConfirmMSG with a fixed hex
		// string.
		assertEquals(List.of("UnityPlayer: UnitySendMessage(ConfirmTool, OnReceiveConfirmMSG, fd9b92aa817af41c54564370f0edc374)"), logs());
		activity.UnitySendToAndroidWithItemInfo(18);
		assertEquals(List.of("XTAD: showBigImageExit(true)"), logs());
		activity.UnitySendToAndroidWithItemInfo(19);
		// Item 19 opens this package's store page through a market: URI, aimed at the
		// com.android.vending package.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=counter.strike.critcal.terror", store.getDataString());
		assertEquals("com.android.vending", store.getComponent().getPackageName());
		// Unity calls from its own thread; a device without that store activity must not crash
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Thread unity = new Thread(() -> activity.UnitySendToAndroidWithItemInfo(19));
		unity.start();
		unity.join();
		// Runs whatever the background call posted to the main looper; an exception thrown there
		// fails the test.
		idle();
		activity.showbannerapp(0);
		// Codes outside 0 to 19 must change nothing: the layers stay as mode 0 left them, nothing
		// is logged and no further activity starts.
		activity.UnitySendToAndroidWithItemInfo(-1);
		activity.UnitySendToAndroidWithItemInfo(20);
		idle();
		assertEquals("strip banner", shown());
		assertEquals(List.of(), logs());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test public void showbannerappModes()
	{
		// The index is the mode: 0 shows both layers, 1 the strip only, 2 the banner only, 3
		// neither.
		String[] shownByMode = {"strip banner", "strip ", "banner", ""};
		for (int mode = 0; mode < shownByMode.length; mode++) {
			activity.showbannerapp(mode);
			assertEquals(shownByMode[mode], shown());
		}
	}

	@Test public void interstitialShowsOnceLoadedElseStartAppFillsIn()
	{
		logs();
		activity.showads();
		idle();
		// The load begun at launch has succeeded, so showads shows the interstitial.
		assertEquals(List.of("InterstitialAd: show()"), logs());
		disconnect();
		activity.showads();
		idle();
		// Once disconnected, showads falls back to StartApp: it shows that ad, then loads the next
		// one, in that order.
		assertEquals(List.of("StartAppAd: showAd()", "StartAppAd: loadAd()"), logs());
	}

	@Test public void gameOverSubmitsHeadshotsInMode3OrAsksToSignIn()
	{
		activity.UnitySendToAndroidWithStatisticInfo(12, 4, 3);
		activity.UnitySendToAndroidWithStatisticInfo(12, 4, 3);
		activity.UnitySendToAndroidWithStatisticInfo(12, 4, 3);
		// Three mode-3 game-overs while signed out must show two dialogs, not three, and toast a
		// request to log in.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertEquals("Please Login Google", ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Signs in (the network is up), closes the dialog and stores logined.
		dialog.findViewById(R.id.login_btn).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(logined());
		logs();
		// Once signed in, only the mode-3 call submits, with 4 as the score; the mode-1 call
		// submits nothing.
		activity.UnitySendToAndroidWithStatisticInfo(12, 4, 1);
		activity.UnitySendToAndroidWithStatisticInfo(12, 4, 3);
		assertEquals(List.of("Leaderboards: submitScore(YOUR_LEADERBOARD_ID, 4)"), logs());
	}

	@Test public void signInIsSavedAndResumedFourSecondsIntoTheNextLaunch() throws Exception
	{
		activity.beginUserInitiatedSignIn();
		assertTrue(logined());
		controller.pause().stop().destroy();
		// The relaunch runs in the same application, so the saved logined flag carries over.
		start();
		logs();
		activity.submitscores(9);
		// Right after launch the saved sign-in is not yet resumed, so a submit does nothing.
		assertEquals(List.of(), logs());
		// Four seconds of main-looper time lets the delayed resume run; then the submit goes
		// through.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		activity.submitscores(9);
		assertEquals(List.of("Leaderboards: submitScore(YOUR_LEADERBOARD_ID, 9)"), logs());
		disconnect();
		// With no network the sign-in fails, and from then on submits are silent even though an
		// earlier sign-in succeeded.
		activity.beginUserInitiatedSignIn();
		activity.submitscores(9);
		assertEquals(List.of(), logs());
	}

	@Test public void submitscoresSubmitsWhenSignedInElseToasts()
	{
		activity.submitscores(7);
		// Signed out, submitscores only toasts; after sign-in it submits the given score.
		assertEquals("Login Google on Main Rank!", ShadowToast.getTextOfLatestToast());
		activity.beginUserInitiatedSignIn();
		logs();
		activity.submitscores(7);
		assertEquals(List.of("Leaderboards: submitScore(YOUR_LEADERBOARD_ID, 7)"), logs());
	}

	@Test public void leaderboardOpensWhenSignedInElseSignInBegins() throws Exception
	{
		// Each entry point runs on a fresh launch: item code 11, showleaderboards and
		// getleaderboards.
		for (int entry = 0; entry < 3; entry++) {
			start();
			for (int tap = 0; tap < 2; tap++) {
				if (entry == 0) activity.UnitySendToAndroidWithItemInfo(11);
				else if (entry == 1) activity.showleaderboards();
				else activity.getleaderboards();
			}
			// the first tap signs in, the second opens the board
			IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
			// 7 is the request code under which the board is started; exactly one board must open
			// per launch.
			assertEquals(7, board.requestCode);
			assertEquals("YOUR_LEADERBOARD_ID", board.intent.getStringExtra("leaderboardId"));
			assertNull(shadowOf(activity).getNextStartedActivityForResult());
		}
	}

	@Test public void lifecycleAndInputReachTheUnityView()
	{
		logs();
		controller.pause().resume();
		activity.onWindowFocusChanged(true);
		activity.onConfigurationChanged(new Configuration());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		// A multiple-character event (the string "ab") must reach Unity too.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0)));
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		assertTrue(activity.onTouchEvent(touch));
		assertTrue(activity.onGenericMotionEvent(touch));
		// Request code 7 is the leaderboard request; the result must be passed to the sign-in
		// helper.
		activity.onActivityResult(7, 0, null);
		controller.pause().stop().destroy();
		List<String> calls = new ArrayList<>();
		for (String line : logs()) calls.add(line.substring(0, line.indexOf('(')));
		// Five injectEvent calls: key down, key up, the multiple-character event, touch and
		// generic motion; teardown then pauses and quits Unity, destroys the banner and stops the
		// helper.
		assertEquals(List.of("UnityPlayer: pause", "UnityPlayer: resume", "UnityPlayer: windowFocusChanged",
				"UnityPlayer: configurationChanged", "UnityPlayer: injectEvent", "UnityPlayer: injectEvent",
				"UnityPlayer: injectEvent", "UnityPlayer: injectEvent", "UnityPlayer: injectEvent",
				"GameHelper: onActivityResult", "UnityPlayer: pause", "UnityPlayer: quit", "AdView: destroy",
				"GameHelper: onStop"), calls);
	}

	@Test public void stringToMD5GivesPaddedLowercaseHex()
	{
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", UnityPlayerActivity.stringToMD5(""));
	}

	@Test public void displayInterstitialShowsTheStartupAdOnlyOnceLoaded()
	{
		activity.initialads();
		// initialads begins a load that answers only at idle(), so this call finds no ad loaded
		// and shows nothing.
		activity.displayInterstitial();
		assertFalse(logs().contains("InterstitialAd: show()"));
		idle();
		activity.displayInterstitial();
		assertTrue(logs().contains("InterstitialAd: show()"));
	}
}
