/* Stand-in for Google Mobile Ads' internal loader bound to its builder (not served); it loads nothing. */
package ads.internal;

import com.google.android.gms.internal.ads.zzvt;

public class BoundAdLoader implements AdLoaderHandle {
    public final AdLoaderBinder binder;

    public BoundAdLoader(AdLoaderBinder binder, Object extra) {
        this.binder = binder;
    }

    @Override
    public void W0(zzvt request) {
    }
}
