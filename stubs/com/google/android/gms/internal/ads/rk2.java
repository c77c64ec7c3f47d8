/* Stand-in for Google Mobile Ads' internal IAdLoaderBuilder (obfuscated com.google.android.gms.internal.ads.rk2, not served): y3 = forUnifiedNativeAd,
   n6 = withAdListener, f1 = withNativeAdOptions, k4 = build; the built loader's W0 (loadAd) answers "no fill". */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class rk2 {
    private gj2 listener;

    public void y3(o5 loadedListener) throws RemoteException {
    }

    public void n6(gj2 adListener) throws RemoteException {
        listener = adListener;
    }

    public void f1(zzaei options) throws RemoteException {
    }

    public AdLoaderHandle k4() throws RemoteException {
        return request -> LoadAdError.noFill(() -> listener == null ? null : listener.a);
    }
}
