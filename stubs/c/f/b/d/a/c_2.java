/* Stand-in for Google Mobile Ads' AdListener (obfuscated c.f.b.d.a.c_2, not served): B = onAdLoaded,
   t / m = onAdFailedToLoad (LoadAdError / deprecated error code), j = onAdClosed, D = onAdOpened. */
package c.f.b.d.a;

public class c_2 {
    public void B() {
    }

    public void t(m_2 error) {
    }

    public void m(int errorCode) {
    }

    public void j() {
    }

    public void D() {
    }
}
