/*
 * Receives a loaded native ad and keeps it in the main activity's nativeAd field, but only when
 * the activity is still alive.
 */
package app.ui.handlers;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;

public class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final MainActivity activity;

    public NativeAdLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Log.i("MainActivity", "onUnifiedNativeAdLoaded " + nativeAd.getHeadline());
        // If the activity is destroyed, or the check itself throws, the ad is destroyed to free it
        // and the field stays as it was.
        try {
            if (activity.isDestroyed()) {
                nativeAd.destroy();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeAd.destroy();
            return;
        }

        activity.nativeAd = nativeAd;
    }
}
