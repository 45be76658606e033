// Stand-in for StartApp's ad SDK set-up.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK
{
	public static void init(Context context, String developerId, String appId, boolean returnAds)
	{
		// Only logs, whereas StartApp sets up its SDK.
		Log.i("StartAppSDK", "init(" + developerId + ", " + appId + ", " + returnAds + ")");
	}
}
