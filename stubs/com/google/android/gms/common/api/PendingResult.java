// Stand-in for Google Play services' PendingResult: Google Play services cannot be had here;
// the result is already known and is handed over at once.
package com.google.android.gms.common.api;

public class PendingResult<R> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback<? super R> callback) {
		callback.onResult(result);
	}
}
