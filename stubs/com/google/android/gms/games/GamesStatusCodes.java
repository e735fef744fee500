// Stand-in for Google Play Games' GamesStatusCodes: Google Play services cannot be had here.
package com.google.android.gms.games;

public final class GamesStatusCodes {
	public static final int STATUS_OK = 0;

	private GamesStatusCodes() {
	}
}
