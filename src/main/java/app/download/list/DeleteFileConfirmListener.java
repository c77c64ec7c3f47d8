/*
 * Positive-button handler for a delete confirmation. It removes the file through
 * FileAdapter.deleteFile, then moves a stored countdown that decides when an interstitial ad
 * appears, and finally cancels the dialog. Delete errors are only logged, so the ad step and the
 * cancel still run.
 */
package app.download.list;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import app.download.AdCounterPrefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

public class DeleteFileConfirmListener implements DialogInterface.OnClickListener {
    public final FileAdapter adapter;
    public final Context context;
    public final int position;
    public final PinterestFile file;

    public DeleteFileConfirmListener(FileAdapter fileAdapter, Context context, int position, PinterestFile pinterestFile) {
        this.adapter = fileAdapter;
        this.context = context;
        this.position = position;
        this.file = pinterestFile;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            FileAdapter.deleteFile(this.adapter, this.context, this.position, this.file);
        } catch (Exception e) {
            Log.e("LOG_TAG", "exception", e);
        }
        FileAdapter fileAdapter = this.adapter;
        // An interstitial is shown each time the counter runs out, then the counter starts over
        int counter = AdCounterPrefs.getShowAdsForDelete(fileAdapter.context);
        // Trace with the reset value 4: deletes take the stored value 4→3, 3→2, 2→1 and 1→0, and
        // the next delete finds 0 and shows the ad. So one ad is due every fifth delete after a
        // reset.
        if (counter <= 0) {
            AdCounterPrefs.setShowAdsForDelete(fileAdapter.context, 4);
            InterstitialAd interstitialAd = fileAdapter.interstitialAd;
            // With no loaded ad, a new one is built on the current activity and requested.
            // InterstitialAdListener shows it once it loads, so the ad appears some time after
            // this click.
            if (interstitialAd == null || !interstitialAd.isLoaded()) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = new AdRequest(builder);
                fileAdapter.interstitialAd = new InterstitialAd(MyApplication.currentActivity);
                fileAdapter.interstitialAd.setAdUnitId(MyApplication.appContext.getResources().getString(R.string.interstitial_full_screen));
                fileAdapter.interstitialAd.loadAd(request);
                fileAdapter.interstitialAd.setAdListener(new InterstitialAdListener(fileAdapter));
            } else {
                fileAdapter.interstitialAd.show();
            }
        } else {
            AdCounterPrefs.setShowAdsForDelete(fileAdapter.context, counter - 1);
            // Reads the stored value again; if this decrement reached zero, the adapter preloads
            // an ad so the next delete can show it at once.
            if (AdCounterPrefs.getShowAdsForDelete(fileAdapter.context) <= 0) {
                fileAdapter.loadInterstitialAd();
            }
        }
        dialogInterface.cancel();
    }
}
