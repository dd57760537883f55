// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging). The registry
// serves firebase-messaging, but its client fetches the registration token from Google's servers, which
// no run here may reach: here the registration token is a random id made once per process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
