package app.backpress;

import androidx.activity.OnBackPressedCallback;

import com.quavonia.PlayerActivity;
import com.quavonia.PlayerClickListener;
import com.quavonia.SocoPlayerActivity;
import com.quavonia.SocoPlayerClickListener;

/**
 * System back on a player screen (kind 1 PlayerActivity, kind 3 SocoPlayerActivity): the same as
 * the screen's back button, which leaves fullscreen first and otherwise closes the screen.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Object activity;
    public final int kind;

    public BackPressCallback(Object activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        if (kind == 1) {
            new PlayerClickListener((PlayerActivity) activity, 0).onClick(null);
        } else {
            new SocoPlayerClickListener((SocoPlayerActivity) activity, 0).onClick(null);
        }
    }
}
