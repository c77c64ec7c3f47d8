/* Stand-in for a Google Mobile Ads internal impression listener (not served). */
package ads.internal;

public interface ImpressionListener {
    void onImpression();
}
