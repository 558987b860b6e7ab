/*
 * Turns each UpdateState from the splash version check into one splash action. Depending on the
 * state it moves on to the notification check, shows the optional or mandatory update dialog,
 * shows the maintenance error, or offers a retry. The fragment's binding is read on every change.
 */
package observers;

import androidx.lifecycle.Observer;

import com.quavonia.R;
import com.quavonia.ui.splash.SplashFragment;

import databinding.FragmentSplashBinding;

import splash.UpdateState;

/** Kind 1: the splash screen's reaction to each outcome of the version check. */
public final class LiveDataObserver implements Observer<UpdateState> {
    public final SplashFragment fragment;
    public final int kind;

    public LiveDataObserver(SplashFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(UpdateState state) {
        FragmentSplashBinding binding = (FragmentSplashBinding) fragment.binding;
        // A null binding means there is no view to show into, so the state is dropped and the
        // fragment is not called.
        if (binding == null) {
            return;
        }
        switch (state.status) {
            case 2:
                fragment.checkNotificationPermission();
                return;
            case 3:
                // The boolean is the mandatory flag: false for status 3 and true for status 4, and
                // both calls pass the server's version data along.
                fragment.showUpdateDialog(state.data, false);
                return;
            case 4:
                fragment.showUpdateDialog(state.data, true);
                return;
            case 5:
                binding.statusView.showError(fragment.getString(R.string.splash_maintenance));
                return;
            // Status 6, and any status the cases do not list, lands here. The retry shows loading
            // and asks the view model for the version info again, which leads to a new state.
            default:
                binding.statusView.showRetry(state.message, () -> {
                    fragment.showLoading();
                    fragment.viewModel.getVersionInfo();
                });
        }
    }
}
