package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy base: holds the remote binder i and the interface descriptor j that every request
 * is tagged with.
 */
public class zza implements IInterface {
    public final IBinder i;
    public final String j;

    public zza(IBinder Binder, String ID) {
        i = Binder;
        j = ID;
    }

    /**
     * Sends a synchronous call and hands back the reply, which the caller must recycle. The
     * request parcel is always recycled here.
     */
    public final Parcel K1(int Code, Parcel Parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            i.transact(Code, Parcel, reply, 0);
            // Throws here if the remote side wrote an exception into the reply.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            Parcel.recycle();
        }
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return i;
    }

    /**
     * Request parcel with the descriptor header written first; arguments must be appended after
     * it.
     */
    public final Parcel g0() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(j);
        return parcel;

    }

}
