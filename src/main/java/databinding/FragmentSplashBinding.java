/*
 * Pairs the splash screen's FrameLayout root with its StatusView, which LiveDataObserver fills
 * with error and retry messages. getRoot returns the frame.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quavonia.widgets.StatusView;

/** View binding of fragment_splash. */
public final class FragmentSplashBinding implements ViewBinding {
    public final FrameLayout root;
    public final StatusView statusView;

    public FragmentSplashBinding(FrameLayout root, StatusView statusView) {
        this.root = root;
        this.statusView = statusView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
