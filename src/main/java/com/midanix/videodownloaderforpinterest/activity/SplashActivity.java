/*
 * Decides where the app goes on launch: to the terms screen, to an update prompt, to a link pushed
 * in the launch extras, or to MainActivity after an interstitial ad. onCreate first checks a
 * stored terms flag, then requests the messaging token and scans the intent extras for link and
 * update keys. An update request found there is persisted so later launches show it too. If
 * nothing has taken over the screen, an ad is loaded, and its callbacks and a 6-second timer race
 * to open MainActivity, using adShown and MyApplication.currentActivity to decide who does it.
 */
package com.midanix.videodownloaderforpinterest.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import app.ui.handlers.FcmTokenListener;
import app.ui.handlers.TrackedActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.app.MyApplication;

public class SplashActivity extends TrackedActivity {

    /**
     * Set only when the interstitial is shown; the delayed fallback reads it so it does not
     * navigate while the ad is on screen.
     */
    public boolean adShown=false;
    /**
     * Shows a non-dismissable prompt whose buttons either open the given url or close the splash
     * screen; both update paths in onCreate call it.
     */
    public final void showUpdateDialog(String msg, String url)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Back presses and outside taps cannot close the dialog, so one of the two buttons must be
        // used.
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.setTitle(getString(R.string.important_update));

        // String concatenation turns a null message into the text "null" instead of throwing.
        String mMessage = "" + msg;
        dialog.setMessage(mMessage);

        String positiveText = getString(R.string.update_now);
        // Opens the url in whatever app handles it; the dialog's handler does not finish the
        // splash activity.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                mIntent.setData(Uri.parse(url));
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        });

        String negativeText = getString(R.string.close);
        // Finishing here leaves without ever reaching MainActivity.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        dialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored so the ad callbacks and the timer can check later whether a SplashActivity is
        // still the recorded current activity before navigating.
        MyApplication.currentActivity=this;

        setContentView(R.layout.activity_splash);


        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);

        // A missing key reads as true, so a first launch, with nothing stored, goes to
        // AcceptTermActivity.
        boolean shouldLaunch = prefs.getBoolean("AcceptedTerms", true);
        if(shouldLaunch)
        {
            Intent intent=new Intent(this,AcceptTermActivity.class);
            startActivity(intent);
            finish();
        }
        else {
            // Set once a link was opened or the update dialog was shown; no ad is loaded then
            boolean updateNow = false;

            try {
                // The token arrives asynchronously and is handled by FcmTokenListener with this
                // activity; the rest of onCreate does not wait for it.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                        new FcmTokenListener( SplashActivity.this));
                Bundle extras = getIntent().getExtras();
                if (getIntent().getExtras() != null) {
                    try {
                        // An AppsLink key ends the loop at once, while the other keys let it
                        // continue, so every key after a ForceUpdate is still handled.
                        for (String key : getIntent().getExtras().keySet()) {
                            String value = extras.getString(key);

                            Log.d("SplashScreen", "Key: " + key + " Value: " + value);

                            if (key.equalsIgnoreCase("AppsLink")) {
                                Log.d("SplashScreen", "AppsLink: found " + key);

                                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                                mIntent.setData(Uri.parse(value));
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mIntent);
                                updateNow = true;
                                break;
                            }

                            if (key.equalsIgnoreCase("ForceUpdate")) {

                                // The message comes from the ForceUpdate value and the link from
                                // the separate NewAppsLink extra; both are saved below so the
                                // check after the loop repeats this prompt on later launches.
                                showUpdateDialog(value,getIntent().getExtras().getString("NewAppsLink"));
                                updateNow = true;
                                SharedPreferences.Editor editor = getSharedPreferences("UpdatePref", MODE_PRIVATE).edit();
                                editor.putBoolean("updateNow", true);
                                // A missing NewAppsLink extra is stored as the text "null" because
                                // of the concatenation.
                                editor.putString("NewAppsLink", "" + getIntent().getExtras().getString("NewAppsLink"));
                                editor.putString("MSG", "" + value);
                                editor.apply();
                            }
                            // Clears the persisted flag; if it is handled after ForceUpdate in the
                            // same extras, the dialog still shows now but later launches skip it.
                            if (key.equalsIgnoreCase("CancelUpdate")) {

                                SharedPreferences.Editor editor = getSharedPreferences("UpdatePref", MODE_PRIVATE).edit();
                                editor.putBoolean("updateNow",false);
                                editor.apply();

                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // With no link opened and no prompt from the extras, a previously saved update
                // request is shown instead, for example a stored flag true with MSG "Please
                // update" produces that dialog.
                if(!updateNow) {
                    SharedPreferences sharedPreferences = getSharedPreferences("UpdatePref", MODE_PRIVATE);
                    boolean updateAvailable = sharedPreferences.getBoolean("updateNow", false);
                    if (updateAvailable) {
                        showUpdateDialog(sharedPreferences.getString("MSG", ""), sharedPreferences.getString("NewAppsLink", ""));
                        updateNow = true;
                    }
                }

            }catch (Exception e)
            {
                e.printStackTrace();
            }

            // The ad and the navigation to MainActivity run only when no link or update prompt has
            // taken the screen.
            if (!updateNow) {
                AdRequest adRequest = new AdRequest.Builder().build();

                final InterstitialAd interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.interstitial_splash));
                interstitialAd.loadAd(adRequest);

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.i("SplashActivity"," SplashActivity onAdLoaded");
                        // The loaded callback can still find the ad not ready; in that case it
                        // skips the ad and goes on to MainActivity.
                        if(interstitialAd!=null && interstitialAd.isLoaded()){
                            // If another activity is recorded as current, the ad is neither shown
                            // nor replaced by navigation here.
                            if(MyApplication.currentActivity instanceof SplashActivity) {
                                interstitialAd.show();
                                adShown=true;
                            }

                        }else {

                            if(MyApplication.currentActivity instanceof SplashActivity) {
                                Intent intent=new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        }

                    }

                    @Override
                    public void onAdOpened() {
                        Log.i("SplashActivity"," SplashActivity onAdOpened");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i("SplashActivity"," SplashActivity onAdClosed");
                        // Closing the ad is the normal route to MainActivity once it was shown;
                        // this path does not check the current activity.
                        Intent intent=new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    @Override
                    public void onAdClicked() {
                        Log.i("SplashActivity"," SplashActivity onAdClicked");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("SplashActivity"," SplashActivity onAdFailedToLoad");
                        // A failed load skips the ad so the user is not left on the splash screen.
                        if(MyApplication.currentActivity instanceof SplashActivity) {
                            Intent intent=new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                    @Override
                    public void onAdImpression() {
                        Log.i("SplashActivity"," SplashActivity onAdImpression");
                    }
                });

                // Fallback after 6000 ms: if the ad loaded and was shown at, say, 2 s, adShown is
                // true and this does nothing; if nothing was shown by then, it opens MainActivity
                // itself.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!adShown) {
                            if(MyApplication.currentActivity instanceof SplashActivity) {
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                },6000);
            }
        }
    }

}
