/*
 * Ties the main activity's banner container to ad events: the container becomes visible when an ad
 * loads, and it becomes GONE when loading fails, so an empty banner takes no space.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;

public class MainBannerAdListener extends AdListener {
    public final MainActivity activity;

    public MainBannerAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdLoaded() {
        activity.bannerContainer.setVisibility(View.VISIBLE);
        Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The error's text is logged before the container is hidden, and the failure has no other
        // effect.
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + error.toString());
        activity.bannerContainer.setVisibility(View.GONE);
    }
}
