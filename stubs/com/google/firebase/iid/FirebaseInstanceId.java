// Stand-in for Firebase's FirebaseInstanceId: Firebase cannot be had here; the token is a random UUID made once.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
	private static FirebaseInstanceId instance;

	private final String token = UUID.randomUUID().toString();

	private FirebaseInstanceId() {
	}

	public static synchronized FirebaseInstanceId getInstance() {
		if (instance == null) {
			instance = new FirebaseInstanceId();
		}
		return instance;
	}

	public String getToken() {
		return token;
	}
}
