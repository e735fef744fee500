// Stand-in for Google Play Games' Games: Google Play services cannot be had here; gives the in-memory leaderboards.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	public static final Leaderboards Leaderboards = new Leaderboards();

	private Games() {
	}
}
