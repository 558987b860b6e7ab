/*
 * Shows a pull-to-refresh list driven by a ChannelViewModel by filling in the hooks of
 * BaseFragment. createBinding supplies the binding whose children setupViews and setupListeners
 * cast. initViewModel must come before setupObservers, setupListeners and loadData, because all
 * three read viewModel. State changes reach ChannelStateObserver, and a swipe reaches the view
 * model through ChannelRefreshListener.
 */
package com.quavonia.ui.channel;

import callbacks.ClickCallback;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

import channels.ChannelAdapter;
import channels.ChannelRefreshListener;
import channels.ChannelStateObserver;
import channels.ChannelViewModel;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Reflection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavonia.databinding.MainOrListBinding;
import com.quavonia.widgets.StatusView;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.util.CompatUtils;


import androidx.viewbinding.ViewBindings;

public class ChannelFragment extends BaseFragment<MainOrListBinding> {

    /**
     * Null until initViewModel runs.
     */
    public ChannelViewModel viewModel;
    public ChannelAdapter adapter;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is not attached to container here; the root is only returned.
        View view = inflater.inflate(2131558465, container, false);
        // missingId is moved forward before each lookup, so the exception below names the first
        // child that was absent and the later lookups are skipped.
        int missingId = 2131362288;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362288);
        if (recyclerView != null) {
            // The root is cast without a lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException rather than with the message below.
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = 2131362385;
            StatusView statusView = (StatusView) ViewBindings.findChildViewById(view, 2131362385);
            if (statusView != null) {
                missingId = 2131362393;
                SwipeRefreshLayout swipeRefreshLayout =
                        (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362393);
                if (swipeRefreshLayout != null) {
                    return new MainOrListBinding(root, recyclerView, statusView, swipeRefreshLayout, 7);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        ClassReference type = (ClassReference) Reflection.getOrCreateKotlinClass(ChannelViewModel.class);
        String name = CompatUtils.qualifiedNameOf(type);
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key uses the same default-key form as ViewModelProvider.get(Class), so any lookup of
        // ChannelViewModel in this fragment's store gets the same instance.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), ChannelViewModel.class);
    }

    @Override
    public final void setupViews() {
        adapter = new ChannelAdapter(new ClickCallback(10, this));
        ((RecyclerView) ((MainOrListBinding) binding).appBarOrList).setAdapter(adapter);
    }

    /**
     * Only the RecyclerView's reference is cleared; the adapter field keeps its last value until
     * setupViews replaces it.
     */
    @Override
    public final void clearAdapter() {
        ((RecyclerView) ((MainOrListBinding) binding).appBarOrList).setAdapter(null);
    }

    @Override
    public final void setupObservers() {
        // Observing against the view lifecycle ties the observer to the view, so a recreated view
        // registers a new one.
        viewModel.state.observe(getViewLifecycleOwner(), new ChannelStateObserver(this, 0));
    }

    @Override
    public final void setupListeners() {
        ((SwipeRefreshLayout) ((MainOrListBinding) binding).toolbarOrRefresh).setOnRefreshListener(new ChannelRefreshListener(viewModel));
    }

    @Override
    public final void loadData() {
        // A retained view model whose loaded flag is already set is not asked to load again when
        // the view is rebuilt.
        if (!viewModel.loaded) viewModel.load();
    }

}
