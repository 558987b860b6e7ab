package com.google.firebase.messaging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The app's merged view binding; kind picks the layout. Kind 6 is activity_main (p root
 * ConstraintLayout, q AppBarLayout, r BottomNavigationView, s MaterialToolbar); kind 7, made by v(),
 * is the list layout of the fixtures, soco and channels tabs (p root ConstraintLayout, q RecyclerView,
 * r StatusView, s SwipeRefreshLayout).
 */
public final class v_2 implements ViewBinding {
    public final View p;
    public final View q;
    public final View r;
    public final View s;
    public final int kind;

    public v_2(View p, View q, View r, View s, int kind) {
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return p;
    }

    /** Inflates the list layout without attaching it; every view of the binding is required. */
    public static v_2 v(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558465, parent, false);
        int missingId = 2131362288;
        View recycler = ViewBindings.findChildViewById(root, missingId);
        if (recycler != null) {
            missingId = 2131362385;
            View status = ViewBindings.findChildViewById(root, missingId);
            if (status != null) {
                missingId = 2131362393;
                View swipe = ViewBindings.findChildViewById(root, missingId);
                if (swipe != null) {
                    return new v_2(root, recycler, status, swipe, 7);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
