/* Stand-in for Google Mobile Ads' internal IAdLoader (not served): W0 = loadAd. */
package ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzvt;

public interface AdLoaderHandle {
    void W0(zzvt request) throws RemoteException;
}
