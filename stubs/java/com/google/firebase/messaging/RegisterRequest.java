package com.google.firebase.messaging;

import com.google.android.gms.common.Feature;

/**
 * Stand-in for a newer play-services-cloud-messaging's RegisterRequest (the served 17.2.0 has none):
 * the sender id, application id, API key, installation id and installation token a token
 * registration sends, and the service feature the call needs.
 */
public final class RegisterRequest {
    public static final Feature FEATURE = new Feature("cloud_messaging_register", 1L);

    public final String senderId;
    public final String applicationId;
    public final String apiKey;
    public final String installationId;
    public final String installationToken;

    public RegisterRequest(String senderId, String applicationId, String apiKey, String installationId, String installationToken) {
        this.senderId = senderId;
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.installationId = installationId;
        this.installationToken = installationToken;
    }
}
