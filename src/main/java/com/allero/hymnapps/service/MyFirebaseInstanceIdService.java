package com.allero.hymnapps.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService  
{
	private static final String TAG = "MyFirebaseIIDService";
	private static final String _ENGAGE_TOPIC = "hymnApp_engage";
	
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The full token goes to the debug log.
        Log.d(TAG, "FCM Token: " + refreshedToken);

        // Once a token is generated, we subscribe to the engage topic.
        FirebaseMessaging.getInstance().subscribeToTopic(_ENGAGE_TOPIC);
    }
	
	
}
