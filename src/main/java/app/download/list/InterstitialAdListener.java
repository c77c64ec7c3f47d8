package app.download.list;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the adapter's interstitial from onAdLoaded(), but only if it is present and isLoaded()
 * is true.
 */
public class InterstitialAdListener extends AdListener {
    public final FileAdapter adapter;

    public InterstitialAdListener(FileAdapter fileAdapter) {
        this.adapter = fileAdapter;
    }

    @Override
    public void onAdLoaded() {
        InterstitialAd interstitialAd = this.adapter.interstitialAd;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            this.adapter.interstitialAd.show();
        }
    }
}
