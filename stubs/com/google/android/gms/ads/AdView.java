// Stand-in for Google Mobile Ads' AdView: Google Play services cannot be had here; an empty view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad server here: nothing is shown. */
	public void loadAd(AdRequest request) {
	}
}
