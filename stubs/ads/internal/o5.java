/* Stand-in for Google Mobile Ads' internal native-ad-loaded listener wrapper (obfuscated ads.internal.o5, not served). */
package ads.internal;

public class o5 {
    public o5(c.f.b.d.a.u.i.a listener) {
    }
}
