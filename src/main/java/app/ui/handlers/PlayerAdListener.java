package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.midanix.videodownloaderforpinterest.activity.VideoPlayerActivityNew;

/**
 * Hides all three player ad views when an ad fails to load.
 */
public class PlayerAdListener extends c.f.b.d.a.c_2 {

    public final VideoPlayerActivityNew activity;

    public PlayerAdListener(VideoPlayerActivityNew videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }


    @Override
    public void t(c.f.b.d.a.m_2 error) {
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + error.toString());
        activity.rectAdsLayout.setVisibility(View.GONE);
        activity.nativeAdView.setVisibility(View.GONE);
        activity.closeAdsButton.setVisibility(View.GONE);
    }
}
