package com.quavonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonia.R;

/**
 * The app's merged view binding; kind picks the layout. Kind 6 is activity_main (root
 * ConstraintLayout, AppBarLayout, BottomNavigationView, MaterialToolbar); kind 7, made by inflate(),
 * is the list layout of the fixtures, soco and channels tabs (root ConstraintLayout, RecyclerView,
 * StatusView, SwipeRefreshLayout).
 */
public final class MainOrListBinding implements ViewBinding {
    public final View root;
    public final View appBarOrList;
    public final View navOrStatus;
    public final View toolbarOrRefresh;
    public final int kind;

    public MainOrListBinding(View root, View appBarOrList, View navOrStatus, View toolbarOrRefresh, int kind) {
        this.root = root;
        this.appBarOrList = appBarOrList;
        this.navOrStatus = navOrStatus;
        this.toolbarOrRefresh = toolbarOrRefresh;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the list layout without attaching it; every view of the binding is required. */
    public static MainOrListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        int missingId = R.id.recycler_view;
        View recycler = ViewBindings.findChildViewById(root, missingId);
        if (recycler != null) {
            missingId = R.id.status_view;
            View status = ViewBindings.findChildViewById(root, missingId);
            if (status != null) {
                missingId = R.id.swipe_refresh;
                View swipe = ViewBindings.findChildViewById(root, missingId);
                if (swipe != null) {
                    return new MainOrListBinding(root, recycler, status, swipe, 7);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
