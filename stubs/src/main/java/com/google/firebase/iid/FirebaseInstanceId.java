/* Stand-in for Firebase's FirebaseInstanceId: the token is a random UUID made once per install and
 * kept in the app's SharedPreferences ("firebase_instance_id", key "token"). The Firebase service
 * stand-ins hand it the app's context when they are created (init). */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private Context context;

    private FirebaseInstanceId() {
    }

    public static void init(Context context) {
        synchronized (instance) {
            Context app = context.getApplicationContext();
            instance.context = app != null ? app : context;
        }
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        // Throws before init here; the real getToken returns null until a token exists.
        if (context == null) {
            throw new IllegalStateException("FirebaseInstanceId has no context yet: no Firebase service was created");
        }
        SharedPreferences prefs = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
