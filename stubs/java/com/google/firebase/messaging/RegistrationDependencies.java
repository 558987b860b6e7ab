package com.google.firebase.messaging;

import com.google.android.gms.common.api.GoogleApi;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;

/**
 * Stand-in for the holder a newer firebase-messaging passes to its token registration steps (q_2):
 * the Google API client, the FirebaseApp and the FirebaseInstallationsApi.
 */
public final class RegistrationDependencies {
    public final GoogleApi client;
    public final FirebaseApp firebaseApp;
    public final FirebaseInstallationsApi installations;

    public RegistrationDependencies(GoogleApi client, FirebaseApp firebaseApp, FirebaseInstallationsApi installations) {
        this.client = client;
        this.firebaseApp = firebaseApp;
        this.installations = installations;
    }
}
