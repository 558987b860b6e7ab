package com.quavonia;

import android.app.Application;
import android.content.Context;

/** The app's Application: keeps the application context for code that has no other way to it. */
public final class KickApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
