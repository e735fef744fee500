// Stand-in for Google Play services' GoogleApiClient: no Google sign-in service here; connecting just marks it connected.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
