package com.google.firebase.messaging;

import android.content.Context;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for firebase-messaging's TopicsSubscriber (package-private in the library, whose
 * constructor takes its own TopicsStore rather than the copy y_2): the topic operations store (g)
 * and whether a sync is scheduled or running (f). Subscribing through Firebase's servers is not
 * rebuilt: a scheduled sync only ends, clearing f.
 */
public final class A_2 {
    public final Metadata metadata;
    public final y_2 g;
    public final TopicsRpc rpc;
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public boolean f;

    public A_2(Metadata metadata, y_2 store, TopicsRpc rpc, Context context, ScheduledThreadPoolExecutor executor) {
        this.metadata = metadata;
        this.g = store;
        this.rpc = rpc;
        this.context = context;
        this.executor = executor;
    }

    /** Schedules a topic sync after delaySeconds. */
    public final void c(long delaySeconds) {
        synchronized (this) {
            f = true;
        }
        executor.schedule(() -> {
            synchronized (A_2.this) {
                f = false;
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }
}
