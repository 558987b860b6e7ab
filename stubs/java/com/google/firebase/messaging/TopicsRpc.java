package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;

/**
 * Stand-in for the RPC helper a newer firebase-messaging gives its topics subscriber: the app,
 * FirebaseMessaging and installations it would subscribe with.
 */
public final class TopicsRpc {
    public final FirebaseApp app;
    public final FirebaseMessaging messaging;
    public final FirebaseInstallationsApi installations;

    public TopicsRpc(FirebaseApp app, FirebaseMessaging messaging, FirebaseInstallationsApi installations, int kind, boolean enabled) {
        this.app = app;
        this.messaging = messaging;
        this.installations = installations;
    }
}
