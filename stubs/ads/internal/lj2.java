/* Stand-in for Google Mobile Ads' internal AdRequest parcel factory (obfuscated ads.internal.lj2, not served). */
package ads.internal;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvt;

public class lj2 {
    public static zzvt a(Context context, nm2 request) {
        return new zzvt();
    }
}
