package app.ui.handlers;

import android.util.Log;

import com.midanix.videodownloaderforpinterest.activity.MainActivity;

/**
 * Keeps a loaded native ad on the main activity unless that activity is destroyed.
 */
public class NativeAdLoadListener implements c.f.b.d.a.u.i.a {

    public final MainActivity activity;

    public NativeAdLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void d(c.f.b.d.a.u.i nativeAd) {
        Log.i("MainActivity", "onUnifiedNativeAdLoaded " + nativeAd.c());
        try {
            // An ad arriving after the activity is destroyed is released instead of stored.
            if (activity.isDestroyed()) {
                nativeAd.a();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeAd.a();
            return;
        }

        activity.nativeAd = nativeAd;
    }
}
