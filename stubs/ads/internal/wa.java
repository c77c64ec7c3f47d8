/* Stand-in for Google Mobile Ads' internal mediation adapter creator (obfuscated ads.internal.wa, not served). */
package ads.internal;

public class wa {
}
