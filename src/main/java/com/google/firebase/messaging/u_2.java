package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class u_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<u_2> CREATOR = new MessageCopyCreator();
    public ArrayMap data;
    public RemoteMessage.Notification notification;
    public final Bundle bundle;

    public u_2(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * notification is built once, and only when NotificationParams.isNotification(bundle) is true. Otherwise it stays null and the check
     * repeats on every call.
     */
    public final RemoteMessage.Notification getNotification() {
        if (notification == null) {
            Bundle bundle = this.bundle;
            if (NotificationParams.isNotification(bundle)) {
                notification = new RemoteMessage(bundle).getNotification();
            }
        }
        return notification;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opens first and finishObjectHeader closes it at its position. Only the bundle is
        // written, as field 2; data and notification are not written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
