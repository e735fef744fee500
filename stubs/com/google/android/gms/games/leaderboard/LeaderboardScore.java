// Stand-in for Google Play Games' LeaderboardScore: Google Play services cannot be had here; holds a raw score.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
	private final long rawScore;

	public LeaderboardScore(long rawScore) {
		this.rawScore = rawScore;
	}

	public long getRawScore() {
		return rawScore;
	}
}
