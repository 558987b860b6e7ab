package app.sheet;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stand-in for material's sheet behaviour saved state (not public in the library): the view state read back from a parcel. */
public class SheetState extends AbsSavedState {
    public SheetState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
