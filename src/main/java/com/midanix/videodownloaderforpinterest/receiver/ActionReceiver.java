/*
 * Receives broadcasts that carry an "action" extra. For "stop" it loads an interstitial ad, with a
 * ReceiverAdapter built from this receiver as its listener. It then stops the Clipboard service
 * and records through UrlDownloadFragment that the service is no longer running. "action2" does
 * nothing. Every broadcast ends by sending ACTION_CLOSE_SYSTEM_DIALOGS.
 */
package com.midanix.videodownloaderforpinterest.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.receiver.ReceiverAdapter;
import app.urldownload.UrlDownloadFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.services.Clipboard;

public class ActionReceiver extends BroadcastReceiver {

    public AdRequest adRequest;
    public InterstitialAd interstitialAd;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        if (action.equals("stop")) {
            // Ad setup failures are printed, and the service is still stopped afterwards.
            try {
                adRequest = new AdRequest(new AdRequest.Builder());

                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_full_screen));

                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new ReceiverAdapter(this));

            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent i = new Intent(context, Clipboard.class);
            context.stopService(i);
            UrlDownloadFragment.setServiceRunning(context, false);
        } else if (action.equals("action2")) {


        }
        // Sent for every action, including unmatched ones.
        Intent closeNotificationShade = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(closeNotificationShade);
    }
}
