/*
 * Shows one schedule tab page as a swipe-to-refresh list fed by a ScheduleViewModel stored in the
 * parent fragment, so pages under the same parent share one view model and its data. onCreate
 * reads the tab from the arguments, and onCreateView inflates the binding. onViewCreated then
 * wires the adapter, the refresh listener and both observers, and starts the first fetch unless
 * the view model is already loaded. onDestroyView clears the binding, and the observers check it
 * for null before touching views.
 */
package app.schedule;

import android.os.BaseBundle;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fixtures.ScheduleAdapter;
import app.jobs.LoadJob;
import app.listeners.RefreshListener;
import app.tabs.TabNames;
import app.util.CompatUtils;

import com.quavonia.databinding.MainOrListBinding;

import java.util.Collections;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public class ScheduleFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public MainOrListBinding binding;
    public ScheduleAdapter adapter;
    public ScheduleViewModel viewModel;
    /**
     * Set in onCreate from arg_tab; the observer uses it to filter leagues and to choose the
     * loading and empty texts.
     */
    public int selectedTab;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter gets a retry action bound to this fragment.
        RetryRefreshAction retryRefreshAction = new RetryRefreshAction(this);
        this.adapter = new ScheduleAdapter(retryRefreshAction);
        RecyclerView recyclerView = (RecyclerView) this.binding.appBarOrList;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) this.binding.appBarOrList).setAdapter(this.adapter);
        // requireParentFragment throws IllegalStateException when this fragment is not nested in
        // another, so it must be hosted inside a parent fragment.
        Fragment host = requireParentFragment();
        ViewModelStore store = host.getViewModelStore();
        ViewModelProvider.Factory factory = host.getDefaultViewModelProviderFactory();
        CreationExtras extras = host.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(factory, "factory");
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        ClassReference modelClass = (ClassReference) Reflection.getOrCreateKotlinClass(ScheduleViewModel.class);
        String qualifiedName = CompatUtils.qualifiedNameOf(modelClass);
        // qualifiedNameOf returns null for local or anonymous classes, which have no name to build
        // a key from.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key follows ViewModelProvider's default key format, so a class-only lookup of
        // ScheduleViewModel on the parent's provider returns this same instance.
        this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), ScheduleViewModel.class);
        ((SwipeRefreshLayout) this.binding.toolbarOrRefresh).setOnRefreshListener(new RefreshListener(16, this.viewModel));
        // Bound to the view lifecycle so updates stop after onDestroyView and observers are not
        // registered twice when the view is recreated.
        this.viewModel.statusLiveData.observe(getViewLifecycleOwner(), new ScheduleObserver(this, 0));
        this.viewModel.refreshTrigger.observe(getViewLifecycleOwner(), new ScheduleObserver(this, 1));
        ScheduleViewModel scheduleViewModel = this.viewModel;
        // When loaded is set, the current state is kept and no new fetch starts.
        if (scheduleViewModel.loaded) {
            return;
        }
        // The loading state is posted before the fetch so the progress view shows until a callback
        // replaces it.
        scheduleViewModel.statusLiveData.setValue(new ViewState(1, null, Collections.emptyList()));
        LoadCallback onSuccess = new LoadCallback(scheduleViewModel, 0);
        LoadCallback onError = new LoadCallback(scheduleViewModel, 1);
        scheduleViewModel.repository.fetchSchedule().enqueue(new LoadJob(scheduleViewModel, onError, onSuccess, 22));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = getArguments();
        if (args == null) {
            // Arguments are required; ScheduleTabsAdapter.createFragment always sets them.
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        // Arguments without arg_tab fall back to "SCHEDULE".
        this.selectedTab = TabNames.fromName(args.getString("arg_tab", "SCHEDULE"));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        MainOrListBinding inflated = MainOrListBinding.inflate(layoutInflater, viewGroup);
        this.binding = inflated;
        return (ConstraintLayout) inflated.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no destroyed views; late updates find null and do nothing.
        this.binding = null;
    }
}
