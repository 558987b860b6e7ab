package accessibility;

import android.view.accessibility.AccessibilityNodeProvider;

/** Stand-in for androidx AccessibilityNodeProviderCompat's private platform provider (ProviderBase): the platform provider of a compat one. */
public class ProviderBase extends AccessibilityNodeProvider {
    public final Object compat;

    public ProviderBase(Object compat) {
        this.compat = compat;
    }
}
