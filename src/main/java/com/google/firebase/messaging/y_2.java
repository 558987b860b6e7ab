package com.google.firebase.messaging;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

public final class y_2 {
    public static WeakReference b;
    public E1.x_2 a;

    /**
     * The head entry is peeked, not removed. The deque's lock is held only for the peek.
     */
    public final synchronized x_2 a() {
        E1.x_2 queue = this.a;
        String entry;
        synchronized((ArrayDeque) queue.r) {
            entry = (String) ((ArrayDeque) queue.r).peek();
        }
        x_2 result = null;
        if (!TextUtils.isEmpty(entry)) {
            // An entry holds two parts separated by '!'
            String[] parts = entry.split("!", -1);
            if (parts.length == 2) {
                result = new x_2(parts[0], parts[1]);
            }
        }
        return result;
    }
}
