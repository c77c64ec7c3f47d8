/* Stand-in for Google Mobile Ads' InterstitialAd (obfuscated c.f.b.d.a.l_2, not served): never loads,
   b (loadAd) answers "no fill" to the listener set by c; a = isLoaded, f = show, d = setAdUnitId. */
package c.f.b.d.a;

import android.content.Context;

public class l_2 {
    private c_2 listener;

    public l_2(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void b(e request) {
        m_2.noFill(() -> listener);
    }

    public void c(c_2 adListener) {
        listener = adListener;
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }
}
