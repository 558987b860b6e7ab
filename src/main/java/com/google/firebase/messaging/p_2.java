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
        // Kind 0 handles a TopicsSyncScheduler result; every other kind handles a CloudMessage value.
        switch(o) {
            case 0: {
                FirebaseMessaging firebaseMessaging = p;
                TopicsSyncScheduler result = (TopicsSyncScheduler) obj;
                // Both isAutoInitEnabled() and result.store.getNextTopicOperation() must hold. result.syncScheduled is read under result's own lock,
                // and scheduleSync(0L) runs only when it is false.
                if (firebaseMessaging.isAutoInitEnabled() && result.store.getNextTopicOperation() != null) {
                    boolean started;
                    synchronized(result) {
                        started = result.syncScheduled;
                    }
                    if (!started) {
                        result.scheduleSync(0L);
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
