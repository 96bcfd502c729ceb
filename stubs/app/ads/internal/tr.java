package app.ads.internal;

import android.os.RemoteException;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the native ad loader builder (c4 the
 * native listener, g1 the options, f1 the ad listener, b builds the loader).
 */
public class tr extends bu {
    public void c4(s80 listener) throws RemoteException {
    }

    public void g1(mx options) throws RemoteException {
    }

    public void f1(rp listener) throws RemoteException {
        f = listener;
    }

    public au b() throws RemoteException {
        return new au(this);
    }
}
