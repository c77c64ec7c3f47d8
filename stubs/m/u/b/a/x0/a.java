/* Stand-in for an R8-merged class of Google Mobile Ads statics (obfuscated m.u.b.a.x0.a, not served): H = MobileAds.initialize,
   J = MobileAds.setRequestConfiguration, s = Preconditions.checkNotNull. */
package m.u.b.a.x0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.RequestConfiguration;
import c.f.b.d.a.w.b;
import c.f.b.d.a.w.c_2;

public class a {
    /** Nothing to set up here; the listener hears that initialisation is done. */
    public static void H(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b()));
    }

    public static void J(RequestConfiguration configuration) {
    }

    public static <T> T s(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
