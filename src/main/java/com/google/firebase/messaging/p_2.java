package com.google.firebase.messaging;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;

public final class p_2 implements OnSuccessListener {
    public final int o;
    public final FirebaseMessaging p;

    public p_2(FirebaseMessaging firebaseMessaging, int kind) {
        o = kind;
        p = firebaseMessaging;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 0 handles an A_2 result; every other kind handles a CloudMessage value.
        switch(o) {
            case 0: {
                FirebaseMessaging firebaseMessaging = p;
                A_2 result = (A_2) obj;
                // Both isAutoInitEnabled() and result.g.a() must hold. result.f is read under result's own lock,
                // and c(0L) runs only when it is false.
                if (firebaseMessaging.isAutoInitEnabled() && result.g.a() != null) {
                    boolean started;
                    synchronized(result) {
                        started = result.f;
                    }
                    if (!started) {
                        result.c(0L);
                    }
                }
                break;
            }
            default: {
                FirebaseMessaging firebaseMessaging = p;
                CloudMessage value = (CloudMessage) obj;
                // A null value skips the call. The library's own listener also goes on to
                // FirebaseMessaging's private handleProxiedNotificationData, which no code outside
                // the library can call.
                if (value != null) {
                    MessagingAnalytics.logNotificationReceived(value.getIntent());
                }
                break;
            }
        }
    }
}
