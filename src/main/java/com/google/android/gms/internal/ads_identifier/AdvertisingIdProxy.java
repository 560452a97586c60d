/*
 * Client side of the advertising-ID Binder interface: each call gets a request parcel, writes any
 * argument flag, sends it under a transaction code (1 for the ID, 2 for the tracking flag, 6 for
 * a()), then reads the typed result from the reply and recycles it.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BaseProxy implements IAdvertisingIdService {

    public AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean a() throws RemoteException {
        Parcel parcel = obtainRequest();
        // transact recycles the request parcel, so the variable now refers only to the reply.
        parcel = transact(6, parcel);
        boolean b = ParcelBooleans.read(parcel);
        parcel.recycle();
        return b;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean z) throws RemoteException {
        Parcel parcel = obtainRequest();
        // The request always carries true; the parameter z is never read, only overwritten with
        // the reply's flag.
        ParcelBooleans.write(parcel, true);
        parcel = transact(2, parcel);
        z = ParcelBooleans.read(parcel);
        parcel.recycle();
        return z;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel = transact(1, parcel);
        // The result string follows the exception header that transact already consumed.
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

}
