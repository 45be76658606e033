// Stand-in for the XTAD promo-ad SDK, whose servers are unreachable: start() ends its download at once,
// later on the main looper, and what it shows is logged.
package com.qinzgame.myads.gaqz;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

public class XTAD
{
	private static final String TAG = "XTAD";

	public interface resultForDown { void loadFinsh(); }
	public interface resultForDownads { void loadFinshads(); }

	private resultForDown resultForDown;
	private resultForDownads resultForDownads;

	public XTAD(Activity activity, String jfnew, String jfall, String jfexit, String jfads) {}

	public void addJFQ() {}
	public void setCacheMemory(boolean cache) {}
	public void setDownAllAtStart(boolean downAll) {}

	/** No promo art arrives here, so the views keep their placeholder colours. */
	public void getRootView(Activity activity, ImageView... views) {}

	public void setResultForDown(resultForDown result) { resultForDown = result; }
	public void setResultForDownads(resultForDownads result) { resultForDownads = result; }

	public void start()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (resultForDown != null) resultForDown.loadFinsh();
				if (resultForDownads != null) resultForDownads.loadFinshads();
			}
		});
	}

	/** No server answers here, so no ads figure: 0. */
	public int getads() { return 0; }

	public void showDialog() { Log.i(TAG, "showDialog()"); }
	public void showBigImageExit(boolean exit) { Log.i(TAG, "showBigImageExit(" + exit + ")"); }
}
