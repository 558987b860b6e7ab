package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Stand-in for firebase-messaging's RemoteMessageCreator, which builds the library's own
 * RemoteMessage: reads the message bundle (field 2) of the copy u_2 back from a parcel.
 */
public final class MessageCopyCreator implements Parcelable.Creator<u_2> {
    @Override
    public u_2 createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 2) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new u_2(bundle);
    }

    @Override
    public u_2[] newArray(int size) {
        return new u_2[size];
    }
}
