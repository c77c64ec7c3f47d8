/* Stand-in for Google Mobile Ads' internal IAdLoader (not served): W0 = loadAd. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;


public interface AdLoaderHandle {
    void W0(zzvt request) throws RemoteException;
}
