package playservices;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

/**
 * Stand-in for Google Play services' advertising-ID service, a host part that is not rebuilt here:
 * a Binder that checks the interface token and answers transaction 1 with the advertising ID,
 * 2 with the limit-ad-tracking flag and 6 with false.
 */
public class AdvertisingIdService extends Binder {
    private final String advertisingId = UUID.randomUUID().toString();
    private final boolean limitAdTracking;

    public AdvertisingIdService(boolean limitAdTracking) {
        this.limitAdTracking = limitAdTracking;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1 && code != 2 && code != 6)
            return super.onTransact(code, data, reply, flags);
        data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        reply.writeNoException();
        if (code == 1)
            reply.writeString(advertisingId);
        else
            reply.writeInt(code == 2 && limitAdTracking ? 1 : 0);
        return true;
    }
}
