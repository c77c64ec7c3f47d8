/* Stand-in for Google Mobile Ads' internal AdRequest (obfuscated ads.internal.nm2, not served). */
package ads.internal;

public class nm2 {
    public nm2(qm2 builder) {
    }
}
