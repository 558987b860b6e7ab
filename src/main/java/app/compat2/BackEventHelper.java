/*
 * Builds platform back-gesture events and reads their fields through one shared instance. create()
 * passes touch position, progress and swipe edge straight to the BackEvent constructor. Each
 * getter first rejects a null event through Intrinsics, which throws before the platform call is
 * reached.
 */
package app.compat2;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackEventHelper {

    /**
     * Stateless singleton, so callers share INSTANCE instead of creating helpers.
     */
    public static final BackEventHelper INSTANCE = new BackEventHelper();

    /**
     * Arguments go to the constructor unchanged, with no clamping of progress and no check of
     * swipeEdge.
     */
    public final android.window.BackEvent create(float touchX, float touchY, float progress, int swipeEdge) {
        return new android.window.BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float getProgress(android.window.BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(android.window.BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(android.window.BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float getTouchY(android.window.BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
