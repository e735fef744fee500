/*
 * On each instance-ID token refresh, logs the event, initializes the default Firebase app with
 * this service as its context, and requests the current token.
 */
package com.cyrovex.dotsplusboxes;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        Log.v("FirebaseIDService","NOW");
        FirebaseApp.initializeApp(this);
        FirebaseInstanceId.getInstance().getToken();
    }
}
