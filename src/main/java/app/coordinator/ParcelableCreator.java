/*
 * Rebuilds saved view-state objects from a Parcel for the Parcelable framework; for instance,
 * SavedState's CREATOR uses type 0. Both createFromParcel variants run the same switch, and the
 * one without a ClassLoader passes null as the loader. newArray returns an array of the same
 * class, so the framework gets arrays of the right component type. The type numbers in all three
 * switches must stay in step, or a parcel would be read as one class and stored in an array of
 * another.
 */
package app.coordinator;

import android.os.Parcel;
import android.os.Parcelable;


import app.appbar.AppBarState;
import app.button.ButtonState;
import app.button.CheckableState;
import app.input.InputState;
import app.navigation.NavigationState;
import app.pager.PagerState;
import app.panel.PanelState;
import app.recycler.RecyclerState;
import app.sheet.SheetState;
import app.slider.SliderState;
import androidx.customview.view.AbsSavedState;
import androidx.appcompat.widget.Toolbar;

/**
 * One creator class serves many saved-state types, and the number passed in picks the class. Any
 * number outside 0 to 11 falls through to Toolbar.SavedState.
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed at construction, so one creator instance always builds the same class.
     */
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (type) {
            case 0:
                // The loader is handed on so nested Parcelables, such as the super state and child
                // states, can load classes that the framework's own loader does not know.
                return new SavedState(parcel, classLoader);
            case 1:
                return new AppBarState(parcel, classLoader);
            case 2:
                return new SheetState(parcel, classLoader);
            case 3:
                return new RecyclerState(parcel, classLoader);
            case 4:
                return new ButtonState(parcel, classLoader);
            case 5:
                return new CheckableState(parcel, classLoader);
            case 6:
                return new NavigationState(parcel, classLoader);
            case 7:
                // Type 7 stands for AbsSavedState.EMPTY_STATE: the parcel must hold only a null
                // super state, and the shared singleton is returned instead of a new object so it
                // stays the only empty state.
                Parcelable superState = parcel.readParcelable(classLoader);
                if (superState != null) {
                    // A non-null super state means the parcel holds more than the empty state, so
                    // reading fails instead of silently dropping that state.
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            case 8:
                return new InputState(parcel, classLoader);
            case 9:
                return new SliderState(parcel, classLoader);
            case 10:
                // After the base part, three pager fields follow in this fixed order: recycler
                // view id, current item, then the adapter's state; whatever writes a PagerState
                // must use the same order.
                PagerState pagerState = new PagerState(parcel, classLoader);
                pagerState.recyclerViewId = parcel.readInt();
                pagerState.currentItem = parcel.readInt();
                pagerState.adapterState = parcel.readParcelable(classLoader);
                return pagerState;
            case 11:
                return new PanelState(parcel, classLoader);
            default:
                // This branch also catches negative type numbers.
                return new Toolbar.SavedState(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new SavedState[size];
            case 1:
                return new AppBarState[size];
            case 2:
                return new SheetState[size];
            case 3:
                return new RecyclerState[size];
            case 4:
                return new ButtonState[size];
            case 5:
                return new CheckableState[size];
            case 6:
                return new NavigationState[size];
            case 7:
                // AbsSavedState is the array type here because EMPTY_STATE is a plain
                // AbsSavedState.
                return new AbsSavedState[size];
            case 8:
                return new InputState[size];
            case 9:
                return new SliderState[size];
            case 10:
                return new PagerState[size];
            case 11:
                return new PanelState[size];
            default:
                return new Toolbar.SavedState[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                return new SavedState(parcel, null);
            case 1:
                return new AppBarState(parcel, null);
            case 2:
                return new SheetState(parcel, null);
            case 3:
                return new RecyclerState(parcel, null);
            case 4:
                return new ButtonState(parcel, null);
            case 5:
                return new CheckableState(parcel, null);
            case 6:
                return new NavigationState(parcel, null);
            case 7:
                // Same empty-state check as the loader version above.
                Parcelable superState = parcel.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            case 8:
                return new InputState(parcel, null);
            case 9:
                return new SliderState(parcel, null);
            case 10:
                // Same field order as in the loader version: view id, current item, adapter state.
                PagerState pagerState = new PagerState(parcel, null);
                pagerState.recyclerViewId = parcel.readInt();
                pagerState.currentItem = parcel.readInt();
                pagerState.adapterState = parcel.readParcelable(null);
                return pagerState;
            case 11:
                return new PanelState(parcel, null);
            default:
                return new Toolbar.SavedState(parcel, null);
        }
    }
}
