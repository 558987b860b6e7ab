package splash;

import com.quavonia.model.AppVersionResponse;

/** Outcome of the version check: 2 up to date, 3 optional update, 4 mandatory update, 5 maintenance, 6 error. */
public final class UpdateState {
    public final int status;
    public final AppVersionResponse data;
    public final String message;

    public UpdateState(int status, AppVersionResponse data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }
}
