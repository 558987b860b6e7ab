/*
 * Hosts a tabbed pager and starts the fixtures load the first time its view is built.
 * onViewCreated fetches a FixturesViewModel scoped to this fragment and wires the pager to its
 * tabs. Then, only while the view model's loaded flag is false, it publishes a LOADING state and
 * calls load with two callbacks.
 */
package com.quavonia.ui.main;

import app.fixtures.LoadCallbacks;
import app.fixtures.MainPagerAdapter;
import app.fixtures.FixturesStatus;
import app.fixtures.FixturesState;
import app.util.CompatUtils;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager2.widget.ViewPager2;

import layouts.MainHostBinding;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import callbacks.TabTitleStrategy;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;
import app.fixtures.FixturesViewModel;

public class MainHostFragment extends Fragment {

    /**
     * Holds the inflated views between onCreateView and onDestroyView and is null outside that
     * span.
     */
    public MainHostBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = MainHostBinding.inflate(inflater, container);
        return (ConstraintLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        ClassReference type = (ClassReference) Reflection.getOrCreateKotlinClass(FixturesViewModel.class);
        String name = CompatUtils.qualifiedNameOf(type);
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the same default-key lookup as ViewModelProvider.get(Class), so the instance
        // stays in this fragment's store across view rebuilds.
        FixturesViewModel viewModel =
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), FixturesViewModel.class);
        ((ViewPager2) binding.pager).setAdapter(new MainPagerAdapter(this));
        // The pager adapter is set first because TabLayoutMediator.attach fails when the pager has
        // no adapter.
        new TabLayoutMediator((TabLayout) binding.tabs, (ViewPager2) binding.pager, new TabTitleStrategy(13)).attach();
        if (!viewModel.loaded) {
            List empty = Collections.EMPTY_LIST;
            // LOADING with empty lists is published before load is called, so observers of state
            // see the loading state ahead of any callback result.
            viewModel.state.setValue(new FixturesState(FixturesStatus.LOADING, empty, empty, null));
            viewModel.load(new LoadCallbacks(viewModel, 1), new LoadCallbacks(viewModel, 2));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped so the fragment, which can outlive its view, no longer refers to
        // the destroyed views.
        binding = null;
    }

}
