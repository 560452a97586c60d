package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote calls that AdvertisingIdProxy sends as transactions 1, 6 and 2.
 */
public interface IAdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean a() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean z) throws RemoteException;

}
