package accessibility;

import android.view.accessibility.AccessibilityNodeProvider;

/** Stand-in for androidx AccessibilityNodeProviderCompat's private platform provider (ProviderApi26): the platform provider of a compat one. */
public class ProviderApi26 extends AccessibilityNodeProvider {
    public final Object compat;

    public ProviderApi26(Object compat) {
        this.compat = compat;
    }
}
