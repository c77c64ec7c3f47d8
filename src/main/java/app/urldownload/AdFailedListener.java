/*
 * Ad callback that, when an ad fails to load, writes the error's text to the log under the
 * UrlDownloadFragment tag.
 */
package app.urldownload;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdFailedListener extends AdListener {

    public AdFailedListener(final UrlDownloadFragment fragment) {
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError adError) {
        Log.i("UrlDownloadFragment", "onAdFailedToLoad " + adError.toString());
    }
}
