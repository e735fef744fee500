// Stand-in for Google Play Games' Leaderboards: there is no games server here, so the best score
// submitted per leaderboard id is kept in memory, shared by the whole process.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	private static final Map<String, Long> BEST = new HashMap<String, Long>();

	public static class LoadPlayerScoreResult {
		private final Status status;
		private final LeaderboardScore score;

		LoadPlayerScoreResult(Status status, LeaderboardScore score) {
			this.status = status;
			this.score = score;
		}

		public Status getStatus() {
			return status;
		}

		public LeaderboardScore getScore() {
			return score;
		}
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		synchronized (BEST) {
			Long best = BEST.get(leaderboardId);
			// A higher score always replaces the stored one here, whereas Play Games lets a
			// leaderboard rank lower scores first.
			if (best == null || score > best) {
				BEST.put(leaderboardId, score);
			}
		}
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int timeSpan, int collection) {
		// Time span and collection are ignored, so every variant reads the same stored score.
		Long best;
		synchronized (BEST) {
			best = BEST.get(leaderboardId);
		}
		LeaderboardScore score = best == null ? null : new LeaderboardScore(best);
		return new PendingResult<LoadPlayerScoreResult>(
				new LoadPlayerScoreResult(new Status(GamesStatusCodes.STATUS_OK), score));
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
		intent.putExtra("leaderboardId", leaderboardId);
		return intent;
	}
}
