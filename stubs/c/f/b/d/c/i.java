/* Stand-in for Google Mobile Ads' client logger (obfuscated c.f.b.d.c.i, not served): o2 = warning, i2 = error. */
package c.f.b.d.c;

import android.util.Log;

public class i {
    public static void o2(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void i2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
