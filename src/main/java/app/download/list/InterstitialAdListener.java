package app.download.list;

/**
 * Shows the adapter's interstitial from B(), but only if it is present and a() is true.
 */
public class InterstitialAdListener extends c.f.b.d.a.c_2 {
    public final FileAdapter adapter;

    public InterstitialAdListener(FileAdapter fileAdapter) {
        this.adapter = fileAdapter;
    }

    @Override
    public void B() {
        c.f.b.d.a.l_2 interstitialAd = this.adapter.interstitialAd;
        if (interstitialAd != null && interstitialAd.a()) {
            this.adapter.interstitialAd.f();
        }
    }
}
