package com.google.firebase.messaging;

/**
 * Stand-in for the holder a newer firebase-messaging passes to its token registration steps (q_2):
 * the Google API client (o), the FirebaseApp (p) and the FirebaseInstallationsApi (q).
 */
public final class RegistrationDependencies {
    public final Object o;
    public final Object p;
    public final Object q;

    public RegistrationDependencies(Object client, Object firebaseApp, Object installations) {
        this.o = client;
        this.p = firebaseApp;
        this.q = installations;
    }
}
