// Stand-in for Google Play services' Status: Google Play services cannot be had here; holds a status code.
package com.google.android.gms.common.api;

public class Status {
	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
