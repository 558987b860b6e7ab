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
        TopicQueue topicQueue;
        // The class lock means only one TopicQueue is built at a time. The weak reference lets it be
        // collected when unused, and then it is rebuilt on a later call.
        synchronized(TopicQueue.class) {
            Reference reference = TopicQueue.instance;
            if (reference != null) {
                topicQueue = (TopicQueue) reference.get();
            } else {
                topicQueue = null;
            }
            if (topicQueue == null) {
                SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                topicQueue = new TopicQueue();
                // queue is assigned under topicQueue's own monitor, the same one getNextTopicOperation() holds, so it sees
                // the set value.
                synchronized(topicQueue) {
                    topicQueue.queue = SharedPreferencesQueue.createInstance(preferences, "topic_operation_queue", ",", executor);
                }
                TopicQueue.instance = new WeakReference<>(topicQueue);
            }
        }
        // Every call returns a new TopicsSyncScheduler, while topicQueue is shared between calls.
        return new TopicsSyncScheduler(fetcher, topicQueue, new TopicsRpc(firebaseApp, messaging, installations, 10, false), context, executor);
    }
}
