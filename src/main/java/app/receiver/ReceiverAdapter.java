package app.receiver;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.midanix.videodownloaderforpinterest.receiver.ActionReceiver;

/**
 * Only onAdLoaded() does any work, by calling show() on the receiver's interstitialAd; onAdClosed() and
 * onAdFailedToLoad() are empty.
 */
public class ReceiverAdapter extends AdListener {
    public final ActionReceiver receiver;

    public ReceiverAdapter(ActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void onAdLoaded() {
        // Any exception from show(), including a null interstitialAd, is printed and swallowed, so
        // onAdLoaded() never throws.
        try {
            receiver.interstitialAd.show();
        }catch (Exception e){e.printStackTrace();}
    }
}
