/*
 * Immutable status: type 1 loading, 2 content with leagues, 3 error with message, as
 * ScheduleObserver reads it.
 */
package app.schedule;

import java.util.List;

public final class ViewState {
    public final List leagues;
    public final String message;
    public final int type;

    public ViewState(int type, String message, List leagues) {
        this.type = type;
        this.leagues = leagues;
        this.message = message;
    }
}
