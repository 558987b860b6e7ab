package app.appbar;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stand-in for material AppBarLayout's behaviour saved state (not public in the library): the view state read back from a parcel. */
public class AppBarState extends AbsSavedState {
    public AppBarState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
