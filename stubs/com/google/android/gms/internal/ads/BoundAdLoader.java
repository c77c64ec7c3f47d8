/* Stand-in for Google Mobile Ads' internal loader bound to its builder (not served); it loads nothing. */
package com.google.android.gms.internal.ads;


public class BoundAdLoader implements AdLoaderHandle {
    public final AdLoaderBinder binder;

    public BoundAdLoader(AdLoaderBinder binder, Object extra) {
        this.binder = binder;
    }

    @Override
    public void W0(zzvt request) {
    }
}
