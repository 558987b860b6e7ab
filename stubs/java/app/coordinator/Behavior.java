package app.coordinator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for CoordinatorLayout.Behavior as CoordinatorLayoutParams uses it (the library's attach
 * callback takes its own LayoutParams type): a child's behaviour, told when it is attached to and
 * detached from a child's params. Both callbacks do nothing unless a behaviour overrides them.
 */
public abstract class Behavior {
    public Behavior() {
    }

    public Behavior(Context context, AttributeSet attrs) {
    }

    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }

    public void onDetachedFromLayoutParams() {
    }
}
