package app.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the SDK's initialisation state (b the
 * waiting listeners, c the lock, d the settings manager, e started, f done).
 */
public class ut {
    public static ut instance;
    public final List<OnInitializationCompleteListener> b = new ArrayList<>();
    public final Object c = new Object();
    public Settings d;
    public boolean e;
    public boolean f;
    public st h;

    public static ut a() {
        if (instance == null) {
            instance = new ut();
        }
        return instance;
    }

    public String b() {
        return "";
    }

    public void c() {
    }

    public void d(Context context) {
        d = new Settings();
    }

    public static class Settings {
        public void u2(tt listener) throws RemoteException {
        }

        public void R3(p50 adapterCreator) throws RemoteException {
        }

        public void b() throws RemoteException {
        }

        public void f2(String appId, IObjectWrapper context) throws RemoteException {
        }
    }
}
