/*
 * On a click, sets the player activity's rectangle ad layout, native ad view and close button to
 * GONE, so all three disappear together and take no space.
 */
package app.ui.handlers;

import android.view.View;

import com.midanix.videodownloaderforpinterest.activity.VideoPlayerActivityNew;

public class HidePlayerAdsClickListener implements View.OnClickListener {

    public final VideoPlayerActivityNew activity;

    public HidePlayerAdsClickListener(VideoPlayerActivityNew videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.rectAdsLayout.setVisibility(View.GONE);
        activity.nativeAdView.setVisibility(View.GONE);
        activity.closeAdsButton.setVisibility(View.GONE);
    }
}
