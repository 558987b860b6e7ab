/*
 * Shows a day tab strip linked to a swipeable pager and starts the schedule download through the
 * screen's view model. onCreateView inflates the binding and keeps it in a field. onViewCreated
 * gets the view model from this fragment's store, installs the pager adapter and links the tabs to
 * the pager. If the model is not marked loaded, it then publishes a loading state and enqueues the
 * fetch. onDestroyView clears the binding, so the binding is only usable between view creation and
 * view destruction.
 */
package com.quavonia.ui.soco;

import app.schedule.LoadCallback;
import app.schedule.ScheduleTabsAdapter;
import app.schedule.ScheduleViewModel;
import app.schedule.ViewState;
import androidx.fragment.app.Fragment;
import app.util.CompatUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager2.widget.ViewPager2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bindings.SocoHostBinding;

import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import app.jobs.LoadJob;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.google.android.material.tabs.TabLayoutMediator;

import callbacks.TabTitleStrategy;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Host screen with a day {@link TabLayout} bound to a {@link ViewPager2}.
 * Starts loading the schedule the first time the view model is used.
 */
public class SocoHostFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading it outside that window gives
     * null.
     */
    public SocoHostBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SocoHostBinding.inflate(inflater, container);
        return (ConstraintLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(factory, "factory");
        // The provider is scoped to this fragment's own ViewModelStore, so each new view of the
        // same fragment gets the same ScheduleViewModel back.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        ClassReference modelClass = (ClassReference) Reflection.getOrCreateKotlinClass(ScheduleViewModel.class);
        String canonicalName = CompatUtils.qualifiedNameOf(modelClass);
        // A missing class name ends here with an exception, before any view model is created or
        // any view is touched.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key has the same form that ViewModelProvider uses for get(Class), so this lookup
        // shares its instance with any class-based lookup in the same store.
        ScheduleViewModel vm = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), ScheduleViewModel.class);

        ((ViewPager2) this.binding.dayViewPager).setAdapter(new ScheduleTabsAdapter(this));
        SocoHostBinding current = this.binding;
        // The adapter is set just above because TabLayoutMediator.attach throws if the pager has
        // no adapter yet.
        new TabLayoutMediator((TabLayout) current.dayTabLayout, (ViewPager2) current.dayViewPager,
                new TabTitleStrategy(16)).attach();

        // Show the loading state and request the schedule once.
        if (!vm.loaded) {
            // The loading state is posted before the request is enqueued, so observers see it
            // before any callback can run.
            vm.statusLiveData.setValue(new ViewState(1, null, Collections.EMPTY_LIST));
            LoadCallback onSuccess = new LoadCallback(vm, 0);
            LoadCallback onError = new LoadCallback(vm, 1);
            // This method reads vm.loaded but never sets it.
            vm.repository.fetchSchedule().enqueue(new LoadJob(vm, onError, onSuccess, 22));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // lives on.
        binding = null;
    }
}
