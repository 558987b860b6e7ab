/*
 * Feeds fetch results into a ScheduleViewModel, choosing the effect by kind. Kinds 0 and 2 post a
 * content state (type 2) holding the received list, and kind 1 posts an error state (type 3) with
 * the message and an empty list. Any other kind pushes the string to refreshTrigger.
 */
package app.schedule;

import app.callback.ValueConsumer;

import java.util.Collections;
import java.util.List;

public final class LoadCallback implements ValueConsumer {
    public final int kind;
    public final ScheduleViewModel viewModel;

    public LoadCallback(ScheduleViewModel scheduleViewModel, int kind) {
        this.kind = kind;
        this.viewModel = scheduleViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // obj must be the league list; any other type fails at the cast.
                this.viewModel.statusLiveData.setValue(new ViewState(2, null, (List) obj));
                break;
            case 1:
                this.viewModel.statusLiveData.setValue(new ViewState(3, (String) obj, Collections.emptyList()));
                break;
            case 2:
                this.viewModel.statusLiveData.setValue(new ViewState(2, null, (List) obj));
                break;
            default:
                this.viewModel.refreshTrigger.setValue((String) obj);
                break;
        }
    }
}
