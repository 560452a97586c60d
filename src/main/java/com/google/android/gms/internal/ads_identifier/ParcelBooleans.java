package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

/** Flags in request and reply parcels, written as an int: 1 for true, 0 for false. */
public final class ParcelBooleans {

    public static void write(Parcel parcel, boolean flag) {
        parcel.writeInt(flag ? 1 : 0);
    }

    public static boolean read(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
