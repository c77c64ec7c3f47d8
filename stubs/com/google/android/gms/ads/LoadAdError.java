/* Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads, not served); every load here
   ends in "no fill", told by noFill. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class LoadAdError {
    @Override
    public String toString() {
        return "No fill.";
    }

    /** Posts "no fill" (code 3) on the main looper to the listener the supplier gives at that time, if any. */
    public static void noFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener.get();
            if (l != null) {
                l.onAdFailedToLoad(3);
                l.onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
