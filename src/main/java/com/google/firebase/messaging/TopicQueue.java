/*
 * Peeks at the head entry of the queue's deque without removing it. It converts the entry to a
 * TopicOperation only when the entry is non-empty and holds exactly one '!'; otherwise it returns
 * null.
 */
package com.google.firebase.messaging;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

public final class TopicQueue {
    public static WeakReference instance;
    public SharedPreferencesQueue queue;

    public final synchronized TopicOperation getNextTopicOperation() {
        SharedPreferencesQueue queue = this.queue;
        String entry;
        synchronized((ArrayDeque) queue.internalQueue) {
            entry = (String) ((ArrayDeque) queue.internalQueue).peek();
        }
        TopicOperation result = null;
        if (!TextUtils.isEmpty(entry)) {
            // An entry holds two parts separated by '!'
            String[] parts = entry.split("!", -1);
            // The -1 limit keeps trailing empty parts, so "a!" still yields two parts and passes.
            if (parts.length == 2) {
                result = TopicOperation.from(entry);
            }
        }
        return result;
    }
}
