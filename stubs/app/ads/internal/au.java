package app.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the native ad loader that takes a request.
 * No ad ever fills, so each request is reported as failed to the loader's ad listener.
 */
public class au {
    public final bu loader;

    public au(bu loader) {
        this.loader = loader;
    }

    public void e0(ot request) throws RemoteException {
        if (loader.f != null) {
            loader.f.a(new LoadAdError("No fill."));
        }
    }
}
