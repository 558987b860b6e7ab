/*
 * Saved state for the coordinator's children, keeping each child's Parcelable state keyed by view
 * id alongside the parent's super state.
 */
package app.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(0);

    public SparseArray childStates;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // Read order mirrors writeToParcel: the count, then an int array of ids, then a Parcelable
        // array of the same length; readIntArray needs an array already sized to the count.
        int size = parcel.readInt();
        int[] ids = new int[size];
        parcel.readIntArray(ids);
        Parcelable[] states = parcel.readParcelableArray(loader);
        this.childStates = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            // append suits this because the ids arrive in the ascending key order in which the
            // SparseArray wrote them.
            this.childStates.append(ids[i], states[i]);
        }
    }

    public SavedState(Parcelable superState) {
        // childStates stays null here; writeToParcel treats null as zero entries.
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        SparseArray sparseArray = this.childStates;
        // A null map writes a size of 0 and two empty arrays, which the Parcel constructor reads
        // back as an empty SparseArray.
        int size = sparseArray != null ? sparseArray.size() : 0;
        out.writeInt(size);
        int[] ids = new int[size];
        Parcelable[] states = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            ids[i] = this.childStates.keyAt(i);
            states[i] = (Parcelable) this.childStates.valueAt(i);
        }
        out.writeIntArray(ids);
        out.writeParcelableArray(states, flags);
    }
}
