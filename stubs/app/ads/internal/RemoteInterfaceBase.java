package app.ads.internal;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Google Play services' Binder stub base (the SDK is not part of this build): no
 * transaction ever reaches it.
 */
public class RemoteInterfaceBase {
    public RemoteInterfaceBase(String descriptor) {
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
