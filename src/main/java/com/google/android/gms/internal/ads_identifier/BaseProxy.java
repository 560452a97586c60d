/*
 * Wraps a remote binder for client-side calls. A caller gets a request parcel from obtainRequest,
 * which already carries the interface token, writes its arguments and hands it to transact.
 * transact sends the parcel, rethrows any exception the remote side wrote, and returns the reply
 * for the caller to read and recycle.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy base: holds the remote binder and the interface descriptor that every request
 * is tagged with.
 */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // On failure the reply is recycled here, so the caller owns the reply only when one is
            // returned.
            reply.recycle();
            throw e;
        } finally {
            // The request parcel is recycled whether or not the call succeeds, so callers must not
            // touch it after transact.
            data.recycle();
        }
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainRequest() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;

    }

}
