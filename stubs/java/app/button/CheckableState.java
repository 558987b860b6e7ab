package app.button;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stand-in for material CheckableImageButton's saved state (not public in the library): the view state read back from a parcel. */
public class CheckableState extends AbsSavedState {
    public CheckableState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
