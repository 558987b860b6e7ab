package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class u_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<u_2> CREATOR = new MessageCopyCreator();
    public ArrayMap p;
    public RemoteMessage.Notification q;
    public final Bundle o;

    public u_2(Bundle bundle) {
        o = bundle;
    }

    /**
     * q is built once, and only when NotificationParams.isNotification(bundle) is true. Otherwise it stays null and the check
     * repeats on every call.
     */
    public final RemoteMessage.Notification a() {
        if (q == null) {
            Bundle bundle = o;
            if (NotificationParams.isNotification(bundle)) {
                q = new RemoteMessage(bundle).getNotification();
            }
        }
        return q;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opens first and finishObjectHeader closes it at its position. Only bundle o is
        // written, as field 2; p and q are not written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, o, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
