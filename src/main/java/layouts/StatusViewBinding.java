/*
 * Holds the status panel's icon, message, progress bar and retry button under its LinearLayout
 * root. All of them are handed in by the constructor with no lookup here, and getRoot returns the
 * layout.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** View binding of view_status, the content of StatusView. */
public final class StatusViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView message;
    public final ProgressBar progress;
    public final MaterialButton retryButton;

    /**
     * Every field is final and set only here, so a binding keeps the same views for its whole
     * life.
     */
    public StatusViewBinding(LinearLayout root, ImageView icon, TextView message, ProgressBar progress, MaterialButton retryButton) {
        this.root = root;
        this.icon = icon;
        this.message = message;
        this.progress = progress;
        this.retryButton = retryButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
