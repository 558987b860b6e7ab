package splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quavonia.model.AppVersionResponse;
import com.quavonia.ui.splash.SplashFragment;

/** The update dialog's Update: opens the update URL, then closes the app if the update is mandatory, else goes on. */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final SplashFragment fragment;
    public final AppVersionResponse info;
    public final boolean isMandatory;

    public UpdateClickListener(SplashFragment fragment, AppVersionResponse info, boolean isMandatory) {
        this.fragment = fragment;
        this.info = info;
        this.isMandatory = isMandatory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.updateUrl())));
        if (isMandatory) {
            fragment.requireActivity().finish();
        } else {
            fragment.checkNotificationPermission();
        }
    }
}
