/*
 * Runs the onboarding slides through AppIntro and starts loading an interstitial ad as soon as the
 * screen is created. Pressing done and pressing skip both lead to openMainActivity. That method
 * shows the ad only if loading has finished; either way it ends by clearing the "AppIntro" flag in
 * "PREFS" and opening MainActivity. The interstitialAd field is what connects the load in onCreate
 * to that later check. Which slides appear and whether storage permission is requested depend on
 * the Android version.
 */
package com.midanix.videodownloaderforpinterest.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroFragment;
import com.midanix.videodownloaderforpinterest.R;

public class IntroActivity extends AppIntro {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad loads asynchronously, so isLoaded() is false until loading finishes. If the user
        // finishes the slides quickly, the app moves to MainActivity without showing an ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_splash));
        interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));

        // These flags let the layout extend behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The write-storage permission is requested only below Android 10 (API 29).
            askForPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        }

        // Default slides: title, description, image and background color.
        String title = getString(R.string.first_method);
        // All slides share one title from first_method; only the text, image and background color
        // differ.
        addSlide(AppIntroFragment.newInstance(title, getString(R.string.intro1_text), R.drawable.fintro1, Color.parseColor("#2196F3")));
        addSlide(AppIntroFragment.newInstance(title, getString(R.string.intro2_text), R.drawable.intro1_1, Color.parseColor("#41a9cc")));
        addSlide(AppIntroFragment.newInstance(title, getString(R.string.intro3_text), R.drawable.fintro3, Color.parseColor("#e1615d")));


        // Below Android 9 (API 28) the user gets five slides; from API 28 on, three.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            title = getString(R.string.first_method);
            addSlide(AppIntroFragment.newInstance(title, getString(R.string.run_service_and_copy_link), R.drawable.intro1_0, Color.parseColor("#2196F3")));
            addSlide(AppIntroFragment.newInstance(title, getString(R.string.video_start_download), R.drawable.intro1_2, Color.parseColor("#e1615d")));
        }
    }

    /**
     * Every path ends the same way: clear the "AppIntro" flag, open MainActivity and finish. If
     * the field is null or isLoaded() is false, this happens at once. Otherwise it waits for the
     * onAdClosed() or onAdFailedToLoad() callback.
     */
    public final void openMainActivity() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // onAdOpened() does nothing, so navigation waits for onAdClosed() or onAdFailedToLoad().
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    SharedPreferences sp = getSharedPreferences("PREFS", MODE_PRIVATE);
                    SharedPreferences.Editor editorSharedPreferences = sp.edit();
                    // The same three steps appear in all three exit branches: store the flag,
                    // start MainActivity, finish. A change to how the intro ends must be made in
                    // each of them.
                    editorSharedPreferences.putBoolean("AppIntro", false);
                    editorSharedPreferences.apply();
                    Intent mainIntent = new Intent(IntroActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    SharedPreferences sp = getSharedPreferences("PREFS", MODE_PRIVATE);
                    SharedPreferences.Editor editorSharedPreferences = sp.edit();
                    editorSharedPreferences.putBoolean("AppIntro", false);
                    editorSharedPreferences.apply();
                    Intent mainIntent = new Intent(IntroActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }


            });
        } else {
            SharedPreferences sp = getSharedPreferences("PREFS", MODE_PRIVATE);
            SharedPreferences.Editor editorSharedPreferences = sp.edit();
            editorSharedPreferences.putBoolean("AppIntro", false);
            editorSharedPreferences.apply();
            Intent mainIntent = new Intent(IntroActivity.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        }

    }

    /**
     * Created in onCreate and read by openMainActivity; stays null only if onCreate has not run.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // Done and skip lead to the same exit, so both persist the flag and may show the ad.
        openMainActivity();
    }

    /**
     * Slide changes are deliberately ignored.
     */
    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        openMainActivity();
    }

}
