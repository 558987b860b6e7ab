package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.jobs.LoadJob;
import app.schedule.LoadCallback;
import app.schedule.ScheduleViewModel;

/**
 * Pull to refresh of the soco tabs (kind 16): fetches again with LoadCallback kind 2 for the leagues
 * and kind 3, a snackbar, for an error, so a failed refresh keeps the list on screen.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final ScheduleViewModel viewModel;

    public RefreshListener(int kind, ScheduleViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onRefresh() {
        viewModel.repository.fetchSchedule().enqueue(new LoadJob(viewModel, new LoadCallback(viewModel, 3), new LoadCallback(viewModel, 2), 22));
    }
}
