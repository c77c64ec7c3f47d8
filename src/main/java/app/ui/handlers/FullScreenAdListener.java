/*
 * Shows the activity's ad container once an ad loads, and on failure logs the numeric error code
 * and sets the container to GONE. GONE, unlike INVISIBLE, also gives up the layout space.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.midanix.videodownloaderforpinterest.activity.FullScreenShow;

public class FullScreenAdListener extends AdListener {
    public final FullScreenShow activity;

    public FullScreenAdListener(FullScreenShow activity) {
        this.activity = activity;
    }


    @Override
    public void onAdLoaded() {
        activity.adContainer.setVisibility(View.VISIBLE);
        Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + errorCode);
        activity.adContainer.setVisibility(View.GONE);
    }
}
