/*
 * Plays the host's part under Robolectric: gives the installed package a signing certificate,
 * resolves the manifest's launcher activity, drives it to resumed, then prints its view tree and
 * the log lines whose tags are in STAND_INS. The activity tests build on launch() and
 * standInLogs(). launchApp keeps a fixed order (launch, drain the looper, print, tear down, read
 * logs), so the tree shows the results of posted tasks and the log includes teardown calls.
 */
package counter.strike.critcal.terror;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part, as Android does on a phone, launching the manifest's launcher
 * activity, and prints what it shows and what reached the stand-ins. Run it with mvn test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp
{
	/**
	 * Each log line's tag must equal one of these exactly; lines with any other tag are dropped.
	 */
	private static final List<String> STAND_INS = List.of("UnityPlayer", "AdView", "InterstitialAd", "StartAppSDK",
			"StartAppAd", "XTAD", "GameHelper", "Leaderboards");

	/** Installs the app with a signing certificate, as a phone does, and launches it to resumed. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException
	{
		Context app = RuntimeEnvironment.getApplication();
		// Puts one signature on the package info the shadow package manager keeps, so code reading
		// this package's PackageInfo.signatures finds a certificate rather than none.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature("3082016a30820113a003020102")};
		// Resolves the MAIN/LAUNCHER activity in the manifest; if there is none, this gives null
		// and the next statement throws NullPointerException.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> activity =
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, with the launcher intent as
		// the activity's intent.
		return Robolectric.buildActivity(activity, launcher).setup();
	}

	@Test public void launchApp() throws Exception
	{
		ActivityController<? extends Activity> controller = launch();
		// Runs tasks already due on the main looper, such as posted load results, before the tree
		// is printed.
		shadowOf(Looper.getMainLooper()).idle();
		print(controller.get().getWindow().getDecorView(), "");
		controller.pause().stop().destroy();
		standInLogs().forEach(System.out::println);
	}

	/** The stand-ins' log lines, in order, as "tag: message". */
	static List<String> standInLogs()
	{
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// For example, tag AdView with message loadAd() becomes "AdView: loadAd()".
			if (STAND_INS.contains(item.tag)) lines.add(item.tag + ": " + item.msg);
		}
		return lines;
	}

	private static void print(View view, String indent)
	{
		// A view with id R.id.login_btn prints " #login_btn"; views without an id print nothing
		// here.
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		// Any value other than VISIBLE or INVISIBLE is GONE, the only other visibility.
		String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.INVISIBLE ? "invisible" : "gone";
		// Sizes are in pixels, and getTop is relative to the parent, so offsets of nested views
		// are not summed.
		System.out.println(indent + view.getClass().getSimpleName() + id + " " + visibility + " "
				+ view.getWidth() + "x" + view.getHeight() + " at " + view.getTop());
		if (view instanceof ViewGroup) {
			// Depth first in child index order, two more spaces of indent per level.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
