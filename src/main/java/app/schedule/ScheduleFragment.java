package app.schedule;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.U_2;
import androidx.lifecycle.W_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fixtures.ScheduleAdapter;
import app.jobs.LoadJob;
import app.lang.Checks;
import app.lang.ClassRef;
import app.lang.ClassRefs;
import app.listeners.RefreshListener;
import app.runtime.CreationArgs;
import app.screens.BaseFragment;
import app.tabs.TabNames;
import app.util.CompatUtils;

import com.google.firebase.messaging.v_2;

import java.util.Collections;

public class ScheduleFragment extends BaseFragment {
    public v_2 binding;
    public ScheduleAdapter adapter;
    public ScheduleViewModel viewModel;
    public int selectedTab;

    @Override
    public final void onViewCreated(View view) {
        // The adapter gets the same retry action that the status view's retry uses.
        RetryRefreshAction retryRefreshAction = new RetryRefreshAction(this);
        this.adapter = new ScheduleAdapter(retryRefreshAction);
        RecyclerView recyclerView = (RecyclerView) this.binding.q;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        ((RecyclerView) this.binding.q).setAdapter(this.adapter);
        // The view model comes from the host's store, so fragments sharing this host get one
        // shared instance.
        BaseFragment host = requireHost();
        W_2 store = host.viewModelStore();
        U_2 factory = host.viewModelFactory();
        CreationArgs extras = host.creationExtras();
        Checks.checkNotNull(factory, "factory");
        v_2 provider = new v_2(store, factory, extras);
        ClassRef modelClass = ClassRefs.of(ScheduleViewModel.class);
        String qualifiedName = CompatUtils.qualifiedNameOf(modelClass);
        // Local and anonymous classes have no qualified name to build the store key from.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key matches ViewModelProvider's default key for the class, so plain lookups by
        // class find the same instance.
        this.viewModel = (ScheduleViewModel) provider.s(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        ((SwipeRefreshLayout) this.binding.s).setOnRefreshListener(new RefreshListener(16, this.viewModel));
        // Observers are tied to the view lifecycle, and ScheduleObserver also checks binding for
        // null.
        this.viewModel.statusLiveData.d(viewLifecycleOwner(), new ScheduleObserver(this, 0));
        this.viewModel.refreshTrigger.d(viewLifecycleOwner(), new ScheduleObserver(this, 1));
        ScheduleViewModel scheduleViewModel = this.viewModel;
        // An already loaded model keeps its current state and skips the fetch.
        if (scheduleViewModel.loaded) {
            return;
        }
        scheduleViewModel.statusLiveData.e(new ViewState(1, null, Collections.emptyList()));
        LoadCallback loadCallback = new LoadCallback(scheduleViewModel, 0);
        LoadCallback loadCallback2 = new LoadCallback(scheduleViewModel, 1);
        scheduleViewModel.repository.fetchSchedule().submit(new LoadJob(scheduleViewModel, loadCallback2, loadCallback, 22, false));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = this.arguments;
        if (args == null) {
            // Arguments are required; ScheduleTabsAdapter.createPage always sets them.
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        // A missing arg_tab falls back to "SCHEDULE".
        this.selectedTab = TabNames.fromName(args.getString("arg_tab", "SCHEDULE"));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        v_2 inflated = v_2.v(layoutInflater, viewGroup);
        this.binding = inflated;
        return (ConstraintLayout) inflated.p;
    }

    @Override
    public final void onDestroyView() {
        // binding is cleared so observers firing after the view is gone skip their UI work.
        this.called = true;
        this.binding = null;
    }
}
