package app.panel;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stand-in for androidx SlidingPaneLayout's saved state (not public in the library): the view state read back from a parcel. */
public class PanelState extends AbsSavedState {
    public PanelState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
