// Stand-in for the Unity engine's player view and its renderer: it logs what reaches the engine.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	private static final String TAG = "UnityPlayer";

	public UnityPlayer(Context context) { super(context); }

	public void pause() { Log.i(TAG, "pause()"); }
	public void resume() { Log.i(TAG, "resume()"); }
	public void quit() { Log.i(TAG, "quit()"); }
	public void configurationChanged(Configuration newConfig) { Log.i(TAG, "configurationChanged(" + newConfig + ")"); }
	public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged(" + hasFocus + ")"); }

	/** The engine takes every event. */
	public boolean injectEvent(InputEvent event)
	{
		Log.i(TAG, "injectEvent(" + event + ")");
		return true;
	}

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		// Only logs, whereas Unity delivers the message to the named method of the named
		// GameObject in the engine.
		Log.i(TAG, "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
	}
}
