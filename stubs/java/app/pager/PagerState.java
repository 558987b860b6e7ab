package app.pager;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Stand-in for ViewPager2's saved state (not public in the library): the view state read back from
 * a parcel, then the pager's list id, current page and adapter state.
 */
public class PagerState extends View.BaseSavedState {
    public int recyclerViewId;
    public int currentItem;
    public Parcelable adapterState;

    public PagerState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
