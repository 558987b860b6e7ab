/*
 * Shared Gson instance and a global, ever-increasing notification counter.
 */
package com.quavonia.service;

import com.google.gson.Gson;

public abstract class NotificationState {
    public static final Gson gson = new Gson();
    public static int notificationId = 0;
}
