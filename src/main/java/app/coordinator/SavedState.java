package app.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

/**
 * Holds the superclass state plus child states stored under int keys.
 */
public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(0);

    public SparseArray childStates;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // The parcel layout is: the count N, then an int array of N keys, then a Parcelable array
        // of N values. Keys and values are paired by index.
        int N = parcel.readInt();
        int[] iArr = new int[N];
        parcel.readIntArray(iArr);
        Parcelable[] parcelableArr = parcel.readParcelableArray(loader);
        this.childStates = new SparseArray(N);
        for (int i = 0; i < N; i++) {
            this.childStates.append(iArr[i], parcelableArr[i]);
        }
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        SparseArray sparseArray = this.childStates;
        // A null childStates is written as count 0, so it reads back as an empty SparseArray
        // rather than null.
        int N = sparseArray != null ? sparseArray.size() : 0;
        out.writeInt(N);
        int[] iArr = new int[N];
        Parcelable[] parcelableArr = new Parcelable[N];
        for (int i = 0; i < N; i++) {
            iArr[i] = this.childStates.keyAt(i);
            parcelableArr[i] = (Parcelable) this.childStates.valueAt(i);
        }
        out.writeIntArray(iArr);
        out.writeParcelableArray(parcelableArr, flags);
    }
}
