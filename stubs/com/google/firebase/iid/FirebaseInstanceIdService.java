// Stand-in for Firebase's FirebaseInstanceIdService: Firebase cannot be had here;
// an INSTANCE_ID_EVENT intent triggers onTokenRefresh().
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
	public void onTokenRefresh() {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
			onTokenRefresh();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
