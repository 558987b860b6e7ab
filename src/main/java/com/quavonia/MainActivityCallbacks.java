package com.quavonia;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * MainActivity's own lambdas; kind picks the role. 26 subscribes to the topic once the messaging
 * token is there; 28 pads the edge-to-edge root by the system bars; 29 logs how the subscription
 * ended.
 */
public final class MainActivityCallbacks implements OnApplyWindowInsetsListener, SuccessContinuation, OnCompleteListener {
    public final int kind;

    public MainActivityCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object token) {
        return FirebaseMessaging.getInstance().subscribeToTopic(MainActivity.TOPIC);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    /** Without Firebase servers the token, and so the subscription, fails; the start goes on either way. */
    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d("MainActivity", "Subscribed to the topic");
        } else {
            Log.w("MainActivity", "Topic subscription failed", task.getException());
        }
    }
}
