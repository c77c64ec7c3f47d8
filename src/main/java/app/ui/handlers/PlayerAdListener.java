/*
 * When an ad fails to load, logs the error and sets the player activity's rectangle ad layout,
 * native ad view and close button to GONE. These are the same three views that the close-ads click
 * hides.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.midanix.videodownloaderforpinterest.activity.VideoPlayerActivityNew;

public class PlayerAdListener extends AdListener {

    public final VideoPlayerActivityNew activity;

    public PlayerAdListener(VideoPlayerActivityNew videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }


    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + error.toString());
        activity.rectAdsLayout.setVisibility(View.GONE);
        activity.nativeAdView.setVisibility(View.GONE);
        activity.closeAdsButton.setVisibility(View.GONE);
    }
}
