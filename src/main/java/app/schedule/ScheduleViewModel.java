package app.schedule;

import androidx.lifecycle.A_2;
import androidx.lifecycle.S_2;

import app.data.DataModule;
import app.data.ScheduleRepository;
import app.events.MessageEvent;

import java.util.Collections;

public class ScheduleViewModel extends S_2 {
    /**
     * When true, ScheduleFragment skips its initial fetch.
     */
    public boolean loaded = false;
    public final ScheduleRepository repository = DataModule.scheduleRepository();
    public final MessageEvent refreshTrigger = new MessageEvent();
    /**
     * Starts in the type-1 state with no leagues, the same state posted before each fetch.
     */
    public final A_2 statusLiveData = new A_2(new ViewState(1, null, Collections.emptyList()));
}
