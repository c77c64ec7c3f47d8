/* Stand-in for a Google Mobile Ads internal component holder (not served). */
package ads.internal;

public class AdComponentHolder {
    public AdComponentHolder(AdComponent component) {
    }
}
