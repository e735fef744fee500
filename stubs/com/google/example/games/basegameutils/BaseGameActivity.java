// Stand-in for the Play Games sample BaseGameActivity: there is no Google sign-in service here,
// so the client connects as a local player in onStart() and sign-in always succeeds.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private final GoogleApiClient apiClient = new GoogleApiClient();

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	@Override
	protected void onStart() {
		super.onStart();
		apiClient.connect();
		onSignInSucceeded();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
