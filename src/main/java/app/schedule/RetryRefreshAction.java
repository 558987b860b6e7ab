/*
 * Restarts the schedule load from the retry prompt: it posts the loading state, then enqueues the
 * fetch with success and error callbacks, the same steps onViewCreated takes for the first load.
 */
package app.schedule;

import app.jobs.LoadJob;
import app.fixtures.Reloadable;

import java.util.Collections;

public final class RetryRefreshAction implements Reloadable {
    public final ScheduleFragment fragment;

    public RetryRefreshAction(ScheduleFragment scheduleFragment) {
        this.fragment = scheduleFragment;
    }

    @Override
    public void reload() {
        ScheduleViewModel scheduleViewModel = this.fragment.viewModel;
        scheduleViewModel.statusLiveData.setValue(new ViewState(1, null, Collections.emptyList()));
        LoadCallback onSuccess = new LoadCallback(scheduleViewModel, 0);
        LoadCallback onError = new LoadCallback(scheduleViewModel, 1);
        // LoadJob takes the error callback before the success callback.
        scheduleViewModel.repository.fetchSchedule().enqueue(new LoadJob(scheduleViewModel, onError, onSuccess, 22));
    }
}
