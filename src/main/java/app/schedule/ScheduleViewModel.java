/*
 * Holds schedule state shared by the fragments that use it. statusLiveData starts in the loading
 * state, so the first observer shows progress. refreshTrigger carries messages shown as a
 * Snackbar, and loaded tells onViewCreated to skip the initial fetch.
 */
package app.schedule;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.DataModule;
import app.data.ScheduleRepository;
import app.events.MessageEvent;

import java.util.Collections;

public class ScheduleViewModel extends ViewModel {
    public boolean loaded = false;
    public final ScheduleRepository repository = DataModule.scheduleRepository();
    public final MessageEvent refreshTrigger = new MessageEvent();
    public final MutableLiveData<ViewState> statusLiveData = new MutableLiveData<>(new ViewState(1, null, Collections.emptyList()));
}
