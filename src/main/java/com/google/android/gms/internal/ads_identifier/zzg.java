package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {

    public zzg(IBinder binder) {
        // This descriptor must match the one the remote service expects, or the call is rejected.
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean a() throws RemoteException {
        Parcel obtainTokenParcel = g0();
        // K1 recycles the request parcel, so the variable now refers only to the reply.
        obtainTokenParcel = K1(6, obtainTokenParcel);
        boolean b = zzc.b(obtainTokenParcel);
        obtainTokenParcel.recycle();
        return b;
    }

    @Override
    public final boolean a2(boolean z) throws RemoteException {
        Parcel obtainTokenParcel = g0();
        // The value sent is always true, whatever z is.
        zzc.a(obtainTokenParcel, true);
        obtainTokenParcel = K1(2, obtainTokenParcel);
        z = zzc.b(obtainTokenParcel);
        obtainTokenParcel.recycle();
        return z;
    }

    @Override
    public final String d0() throws RemoteException {
        Parcel obtainTokenParcel = g0();
        obtainTokenParcel = K1(1, obtainTokenParcel);
        // The result string follows the exception header that K1 already consumed.
        String readString = obtainTokenParcel.readString();
        obtainTokenParcel.recycle();
        return readString;
    }

}
