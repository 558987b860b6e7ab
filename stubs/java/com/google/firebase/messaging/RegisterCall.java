package com.google.firebase.messaging;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

/**
 * Stand-in for the remote call that registers with Google Play services' cloud messaging. Play
 * services (a host program) is not rebuilt here: the call fails as the library reports a missing
 * service.
 */
public final class RegisterCall implements RemoteCall {
    public final GoogleApi client;
    public final RegisterRequest request;

    public RegisterCall(GoogleApi client, RegisterRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void accept(Object service, Object result) {
        ((TaskCompletionSource) result).setException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
