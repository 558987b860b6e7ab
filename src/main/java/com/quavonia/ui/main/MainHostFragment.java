package com.quavonia.ui.main;

import app.fixtures.MainLoadCallback;
import app.fixtures.MainPagerAdapter;
import app.fixtures.MainState;
import app.fixtures.MainViewModel;

import naming.TypeNames;

import types.TypeRef;
import types.TypeRefs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager2.widget.ViewPager2;

import layouts.MainHostBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.v_2;

import config.TabConfigurer;

import fragments.FragmentBase;

import java.util.Collections;
import java.util.List;

import extras.ViewModelExtras;

import tabs.TabMediator;

/**
 * Host fragment with a ViewPager2 and TabLayout; it starts the main view model's load the first
 * time it runs.
 */
public class MainHostFragment extends FragmentBase {

    public MainHostBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The binding is held only between onCreateView and onDestroyView.
        this.binding = MainHostBinding.inflate(inflater, container);
        return (ConstraintLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View view) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelExtras extras = getDefaultViewModelCreationExtras();
        // Fragment-scoped provider, built the same way as in the channel screen.
        v_2 provider = new v_2(store, factory, extras);
        TypeRef type = TypeRefs.of(MainViewModel.class);
        String name = TypeNames.qualifiedName(type);
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        MainViewModel viewModel =
                (MainViewModel) provider.s(type, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        ((ViewPager2) binding.pager).setAdapter(new MainPagerAdapter(this));
        // The pager's adapter is set before the mediator is attached.
        new TabMediator((TabLayout) binding.tabs, (ViewPager2) binding.pager, new TabConfigurer(13)).attach();
        // The placeholder state and the load run only while loaded is false, so a view recreated
        // after that keeps whatever state is already there.
        if (!viewModel.loaded) {
            // One shared immutable empty list is used for both list slots of the placeholder
            // state.
            List empty = Collections.EMPTY_LIST;
            // The placeholder is published before load starts, so observers see it first.
            viewModel.state.setValue(new MainState(1, empty, empty, null));
            viewModel.load(new MainLoadCallback(viewModel, 1), new MainLoadCallback(viewModel, 2));
        }
    }

    @Override
    public final void onDestroyView() {
        called = true;
        // Clearing the binding releases the view references; it stays null until the next
        // onCreateView.
        binding = null;
    }

}
