package app.slider;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stand-in for material Slider's saved state (not public in the library): the view state read back from a parcel. */
public class SliderState extends AbsSavedState {
    public SliderState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
