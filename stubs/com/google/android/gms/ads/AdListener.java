// Stand-in for Google Mobile Ads' AdListener: Google Play services cannot be had here; callers override onAdClosed().
package com.google.android.gms.ads;

public class AdListener {
	public void onAdClosed() {
	}
}
