/* Stand-in for Firebase's FirebaseInstanceIdService: a plain Service that does the host's part;
 * any Intent delivered to it (onStartCommand) is a token refresh and calls onTokenRefresh on the
 * calling thread. */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any start counts as a token refresh here.
        onTokenRefresh();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
