/*
 * Inflates the tab host layout and pairs its TabLayout with the ViewPager2 under it. inflate looks
 * up tabs first and then pager, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quavonia.R;

/** View binding of fragment_main_host: a TabLayout over its ViewPager2. */
public final class MainHostBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    public MainHostBinding(ConstraintLayout root, TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    public static MainHostBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Because attachToRoot is false, parent only supplies layout parameters, and the caller
        // must add the returned root to the hierarchy itself.
        View view = inflater.inflate(R.layout.fragment_main_host, parent, false);
        int missingId = R.id.tabs;
        TabLayout tabs = ViewBindings.findChildViewById(view, missingId);
        if (tabs != null) {
            missingId = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, missingId);
            if (pager != null) {
                // The inflated root is cast to ConstraintLayout, so a layout whose root has
                // another type fails here.
                return new MainHostBinding((ConstraintLayout) view, tabs, pager);
            }
        }
        // missingId names the lookup that failed. If tabs is found but pager is not, the message
        // shows the pager's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
