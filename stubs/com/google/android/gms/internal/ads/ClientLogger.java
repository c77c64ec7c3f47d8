/* Stand-in for Google Mobile Ads' client logger (not served): warnings and errors go to the log. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public class ClientLogger {
    public static void warning(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
