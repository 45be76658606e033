// Stand-in for the Play Games sign-in helper: sign-in succeeds when the device has an active network
// connection, else fails.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper
{
	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener
	{
		void onSignInFailed();
		void onSignInSucceeded();
	}

	public static class SignInFailureReason {}

	private final Activity activity;
	private final GoogleApiClient apiClient = new GoogleApiClient();
	private GameHelperListener listener;
	private SignInFailureReason signInError;

	public GameHelper(Activity activity, int clientsToUse) { this.activity = activity; }

	public void enableDebugLog(boolean enabled) {}

	public void setup(GameHelperListener listener) { this.listener = listener; }

	public void beginUserInitiatedSignIn()
	{
		// Calls the listener before returning, whereas the Play Games helper connects the API
		// client and answers later, possibly after showing an account picker.
		NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (network != null && network.isConnected()) {
			signInError = null;
			listener.onSignInSucceeded();
		} else {
			signInError = new SignInFailureReason();
			listener.onSignInFailed();
		}
	}

	public void onActivityResult(int request, int response, Intent data)
	{
		Log.i("GameHelper", "onActivityResult(" + request + ", " + response + ", " + data + ")");
	}

	public void onStop() { Log.i("GameHelper", "onStop()"); }

	public GoogleApiClient getApiClient() { return apiClient; }

	/** No invitation arrives here. */
	public String getInvitationId() { return null; }

	public void reconnectClient() { beginUserInitiatedSignIn(); }

	public boolean hasSignInError() { return signInError != null; }

	public SignInFailureReason getSignInError() { return signInError; }
}
