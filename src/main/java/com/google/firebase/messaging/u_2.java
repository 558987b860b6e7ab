package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class u_2 extends c3.a_2 {
    public static final Parcelable.Creator<u_2> CREATOR = new b3.B_2(8);
    public t.e_2 p;
    public b3.f_2 q;
    public final Bundle o;

    public u_2(Bundle bundle) {
        o = bundle;
    }

    /**
     * q is built once, and only when a6.j.s(bundle) is true. Otherwise it stays null and the check
     * repeats on every call.
     */
    public final b3.f_2 a() {
        if (q == null) {
            Bundle bundle = o;
            if (a6.j.s(bundle)) {
                q = new b3.f_2(new a6.j(bundle));
            }
        }
        return q;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opens first and D closes it at its position. Only bundle o is written, as
        // field 2; p and q are not written.
        int headerPosition = h3.a_2.C(parcel, 20293);
        h3.a_2.q(parcel, 2, o);
        h3.a_2.D(parcel, headerPosition);
    }
}
