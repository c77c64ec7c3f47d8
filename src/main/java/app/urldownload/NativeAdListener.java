/*
 * Receives a loaded native ad and puts it into the fragment's template view, which it makes
 * visible. If the current activity is already destroyed, or the check throws (a null
 * currentActivity does), the ad is destroyed at once and the view is left untouched.
 */
package app.urldownload;

import android.util.Log;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.app.MyApplication;

public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final  UrlDownloadFragment fragment;

    public NativeAdListener(final UrlDownloadFragment urlDownloadFragment) {
        this.fragment = urlDownloadFragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {

        Log.i("UrlDownloadFragment", "onUnifiedNativeAdLoaded " + nativeAd.getHeadline());
        try {
            if (MyApplication.currentActivity.isDestroyed()) {
                nativeAd.destroy();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeAd.destroy();
            return;
        }

        // Needs onCreateView to have set rootView, since the template is looked up in that
        // inflated layout.
        final TemplateView myTemplate = fragment.rootView.findViewById(R.id.my_template);
        myTemplate.setVisibility(View.VISIBLE);
        myTemplate.setNativeAd(nativeAd);
    }
}
