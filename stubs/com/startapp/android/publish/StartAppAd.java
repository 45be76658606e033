// Stand-in for StartApp's full-screen ad.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd
{
	public StartAppAd(Context context) {}

	public void loadAd() { Log.i("StartAppAd", "loadAd()"); }
	/**
	 * Only logs, whereas StartApp shows a full-screen ad.
	 */
	public void showAd() { Log.i("StartAppAd", "showAd()"); }
}
