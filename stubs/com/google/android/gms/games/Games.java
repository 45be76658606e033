// Stand-in for Google Play Games' leaderboards.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games
{
	public static final class Leaderboards
	{
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

		public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId)
		{
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score)
		{
			// Only logs, whereas Play Games sends the score to the leaderboard service.
			Log.i("Leaderboards", "submitScore(" + leaderboardId + ", " + score + ")");
		}
	}
}
