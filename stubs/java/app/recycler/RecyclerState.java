package app.recycler;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stand-in for RecyclerView.SavedState (not public in the library): the view state read back from a parcel. */
public class RecyclerState extends AbsSavedState {
    public RecyclerState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
