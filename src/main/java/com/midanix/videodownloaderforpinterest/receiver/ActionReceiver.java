package com.midanix.videodownloaderforpinterest.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.receiver.ReceiverAdapter;
import app.urldownload.UrlDownloadFragment;

import c.f.b.d.a.e;
import c.f.b.d.a.l_2;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.services.Clipboard;

/**
 * Handles notification action broadcasts; "stop" shuts down the clipboard service.
 */
public class ActionReceiver extends BroadcastReceiver {

    public e adRequest;
    public l_2 interstitialAd;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "action" extra makes this null and equals throws.
        String action = intent.getStringExtra("action");
        if (action.equals("stop")) {
            try {
                // Ad setup failures are logged and never block stopping the service below.
                adRequest = new e(new e.a());

                interstitialAd = new l_2(context);
                interstitialAd.d(context.getResources().getString(R.string.interstitial_full_screen));

                interstitialAd.b(adRequest);
                interstitialAd.c(new ReceiverAdapter(this));

            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent i = new Intent(context, Clipboard.class);
            context.stopService(i);
            // Clears the stored running flag so the UI matches the stopped service.
            UrlDownloadFragment.setServiceRunning(context, false);
        } else if (action.equals("action2")) {


        }
        // Sent for every action so the notification shade closes after a tap.
        Intent closeNotificationShade = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(closeNotificationShade);
    }
}
