/* Stand-in for the javax.inject-style Provider shaded in Google Mobile Ads (not served). */
package ads.internal;

public interface Provider<T> {
    T get();
}
