package app.navigation;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stand-in for material NavigationBarView's saved state (not public in the library): the view state read back from a parcel. */
public class NavigationState extends AbsSavedState {
    public NavigationState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
