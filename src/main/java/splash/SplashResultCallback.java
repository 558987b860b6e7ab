package splash;

import androidx.activity.result.ActivityResultCallback;

import com.quavonia.ui.splash.SplashFragment;

/** Kind 0 gets the permission answer, kind 1 the return from the settings screen: either way the app goes on. */
public final class SplashResultCallback implements ActivityResultCallback {
    public final SplashFragment fragment;
    public final int kind;

    public SplashResultCallback(SplashFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        fragment.navigateToMain();
    }
}
