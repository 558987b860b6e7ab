/*
 * Inflates fragment_soco_host and checks that both the tab strip and the pager exist. If either is
 * missing, it fails at once with that id's resource name rather than leaving a null field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quavonia.R;

/** View binding of fragment_soco_host: a TabLayout over its ViewPager2. */
public final class SocoHostBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TabLayout dayTabLayout;
    public final ViewPager2 dayViewPager;

    public SocoHostBinding(ConstraintLayout root, TabLayout dayTabLayout, ViewPager2 dayViewPager) {
        this.root = root;
        this.dayTabLayout = dayTabLayout;
        this.dayViewPager = dayViewPager;
    }

    /**
     * The parent only supplies layout params; with attachToRoot false, the caller is responsible
     * for adding the view.
     */
    public static SocoHostBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_soco_host, parent, false);
        // missingId always names the view currently being looked up, so the exception reports the
        // first one absent. For example, if the TabLayout is found but the pager is not, the
        // message names day_view_pager.
        int missingId = R.id.day_tab_layout;
        TabLayout dayTabLayout = ViewBindings.findChildViewById(view, missingId);
        if (dayTabLayout != null) {
            missingId = R.id.day_view_pager;
            ViewPager2 dayViewPager = ViewBindings.findChildViewById(view, missingId);
            if (dayViewPager != null) {
                // The root cast assumes the layout's top view is a ConstraintLayout.
                return new SocoHostBinding((ConstraintLayout) view, dayTabLayout, dayViewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
