/*
 * Handles a native ad loaded for the video player. If the activity is destroyed, or the check
 * throws, the ad is destroyed and dropped. If the player is playing and its playback state is 3,
 * the native ads are hidden. Otherwise the banner container is hidden, the rectangle layout,
 * native ad view and close button are shown, and the ad is bound to the view.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.midanix.videodownloaderforpinterest.activity.VideoPlayerActivityNew;

public class PlayerNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final VideoPlayerActivityNew activity;

    public PlayerNativeAdListener(VideoPlayerActivityNew videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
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

        Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
        // Both conditions must hold for the ad to be hidden, so a paused player in state 3 still
        // shows it.
        if (activity.player.isPlaying() && activity.player.getPlaybackState() == 3) {
            activity.hideNativeAds();
        } else {
            try {
                FrameLayout bannerContainer = activity.adViewContainer;
                // A null container is skipped, and any exception here is only printed, so the ad
                // is still shown.
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.rectAdsLayout.setVisibility(View.VISIBLE);
            activity.nativeAdView.setVisibility(View.VISIBLE);
            activity.closeAdsButton.setVisibility(View.VISIBLE);
            activity.nativeAdView.setNativeAd(nativeAd);
        }
    }
}
