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
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public final Metadata metadata;
    public final FirebaseApp app;
    public final FirebaseMessaging messaging;
    public final FirebaseInstallationsApi installations;

    public z_2(Context context, ScheduledThreadPoolExecutor executor, Metadata metadata, FirebaseApp firebaseApp, FirebaseMessaging messaging, FirebaseInstallationsApi installations) {
        this.context = context;
        this.executor = executor;
        this.metadata = metadata;
        this.app = firebaseApp;
        this.messaging = messaging;
        this.installations = installations;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        ScheduledThreadPoolExecutor executor = this.executor;
        Metadata metadata = this.metadata;
        FirebaseApp firebaseApp = app;
        FirebaseMessaging messaging = this.messaging;
        FirebaseInstallationsApi installations = this.installations;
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
        return new TopicsSyncScheduler(metadata, topicQueue, new TopicsRpc(firebaseApp, messaging, installations, 10, false), context, executor);
    }
}
