package com.google.firebase.messaging;

import android.content.Context;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for firebase-messaging's TopicsSubscriber (package-private in the library, with a
 * private constructor that takes its own TopicsStore rather than the copy TopicQueue): the topic
 * operations store and whether a sync is scheduled or running. Subscribing through Firebase's
 * servers is not rebuilt: a scheduled sync only ends, clearing syncScheduled.
 */
public final class TopicsSyncScheduler {
    public final Metadata metadata;
    public final TopicQueue store;
    public final TopicsRpc rpc;
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public boolean syncScheduled;

    public TopicsSyncScheduler(Metadata metadata, TopicQueue store, TopicsRpc rpc, Context context, ScheduledThreadPoolExecutor executor) {
        this.metadata = metadata;
        this.store = store;
        this.rpc = rpc;
        this.context = context;
        this.executor = executor;
    }

    /** Schedules a topic sync after delaySeconds. */
    public final void scheduleSync(long delaySeconds) {
        synchronized (this) {
            syncScheduled = true;
        }
        executor.schedule(() -> {
            synchronized (TopicsSyncScheduler.this) {
                syncScheduled = false;
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }
}
