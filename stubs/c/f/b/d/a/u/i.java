/* Stand-in for Google Mobile Ads' UnifiedNativeAd (obfuscated c.f.b.d.a.u.i, not served; none is ever
   loaded): a = destroy, c = getHeadline; i.a = OnUnifiedNativeAdLoadedListener (d = onUnifiedNativeAdLoaded). */
package c.f.b.d.a.u;

public abstract class i {
    public abstract void a();

    public abstract String c();

    public interface a {
        void d(i nativeAd);
    }
}
