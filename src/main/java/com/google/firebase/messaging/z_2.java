package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class z_2 implements Callable {
    public final Context o;
    public final ScheduledThreadPoolExecutor p;
    public final Metadata q;
    public final FirebaseApp r;
    public final FirebaseMessaging s;
    public final FirebaseInstallationsApi t;

    public z_2(Context context, ScheduledThreadPoolExecutor executor, Metadata fetcher, FirebaseApp firebaseApp, FirebaseMessaging messaging, FirebaseInstallationsApi installations) {
        o = context;
        p = executor;
        q = fetcher;
        r = firebaseApp;
        s = messaging;
        t = installations;
    }

    @Override
    public final Object call() {
        Context context = o;
        ScheduledThreadPoolExecutor executor = p;
        Metadata fetcher = q;
        FirebaseApp firebaseApp = r;
        FirebaseMessaging messaging = s;
        FirebaseInstallationsApi installations = t;
        y_2 tokenStore;
        // The class lock means only one y_2 is built at a time. The weak reference lets it be
        // collected when unused, and then it is rebuilt on a later call.
        synchronized(y_2.class) {
            Reference reference = y_2.b;
            if (reference != null) {
                tokenStore = (y_2) reference.get();
            } else {
                tokenStore = null;
            }
            if (tokenStore == null) {
                SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                tokenStore = new y_2();
                // a is assigned under the store's own monitor, the same one a() holds, so a() sees
                // the set value.
                synchronized(tokenStore) {
                    tokenStore.a = SharedPreferencesQueue.createInstance(preferences, "topic_operation_queue", ",", executor);
                }
                y_2.b = new WeakReference<>(tokenStore);
            }
        }
        // Every call returns a new TopicsSyncScheduler, while tokenStore is shared between calls.
        return new TopicsSyncScheduler(fetcher, tokenStore, new TopicsRpc(firebaseApp, messaging, installations, 10, false), context, executor);
    }
}
