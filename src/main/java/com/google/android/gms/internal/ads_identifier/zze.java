package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote calls that zzg sends as transactions 1, 6 and 2.
 */
public interface zze extends IInterface {
    String d0() throws RemoteException;

    boolean a() throws RemoteException;

    boolean a2(boolean z) throws RemoteException;

}
