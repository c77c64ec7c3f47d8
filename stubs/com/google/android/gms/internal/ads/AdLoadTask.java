/* Stand-in for a Google Mobile Ads internal load task (not served): resultListener hears whether the load worked. */
package com.google.android.gms.internal.ads;

public class AdLoadTask {
    public ResultListener resultListener;

    public interface ResultListener {
        void onResult(boolean success);
    }
}
