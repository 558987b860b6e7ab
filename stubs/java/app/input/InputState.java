package app.input;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stand-in for material TextInputLayout's saved state (not public in the library): the view state read back from a parcel. */
public class InputState extends AbsSavedState {
    public InputState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
