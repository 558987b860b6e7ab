package callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.quavonia.ui.setting.SettingFragment;

/** Kind 15: the settings screen's notification permission answer; the row shows the new state. */
public final class ResultCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final SettingFragment fragment;

    public ResultCallback(int kind, SettingFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        fragment.updateNotificationRow();
    }
}
