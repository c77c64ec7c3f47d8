/*
 * Hosts the app's main screen: onCreate builds the tab pager, an adaptive banner and a preloaded
 * native ad for the exit sheet, then passes the launch intent to handleIntent. Links from shares,
 * the clipboard or onLinkCopied all go through parseUrl, which either calls loadLink at once or
 * stores the link in pendingUrl and asks for storage access with request code 123. The stored link
 * is loaded either when the permission result grants access or when the activity returns from
 * request code 11 with the permission now held. A return from request code 230 loads an
 * interstitial instead.
 */
package com.midanix.videodownloaderforpinterest.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.ck2;
import com.google.android.gms.internal.ads.gj2;
import com.google.android.gms.internal.ads.gk2;
import com.google.android.gms.internal.ads.lj2;
import com.google.android.gms.internal.ads.nm2;
import com.google.android.gms.internal.ads.o5;
import com.google.android.gms.internal.ads.qm2;
import com.google.android.gms.internal.ads.rk2;
import com.google.android.gms.internal.ads.wa;

import app.callback.StatusObserver;
import app.download.DownloadHelper;
import app.download.PinFetcher;
import app.download.list.MainPagerAdapter;
import app.ui.handlers.MainAdListener;
import app.ui.handlers.MainBannerAdListener;
import app.ui.handlers.NativeAdLoadListener;
import app.ui.handlers.PermissionDeniedDialogTask;
import app.ui.handlers.TrackedActivity;
import app.urldownload.FilesFragment;

import c.j.a.dialog.ExitDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

import java.util.List;

/**
 * Main screen: the paste-link and list tabs, the banner, and the exit sheet on back.
 */
public class MainActivity extends TrackedActivity {

    /**
     * Taken from pager index 1, the same index that handleIntent and loadLink switch to.
     */
    public FilesFragment filesFragment;
    public MainPagerAdapter pagerAdapter;
    public FrameLayout bannerContainer;
    /**
     * Stays null until something assigns it; onBackPressed hands it to the exit sheet as it is,
     * and onDestroy releases it.
     */
    public UnifiedNativeAd nativeAd;
    public ViewPager viewPager;
    public AdView adView;
    /**
     * A new instance is made on every return with request code 230, replacing the previous one.
     */
    public InterstitialAd interstitialAd;
    // the link that waits for the storage permission
    public String pendingUrl;

    /**
     * Handed to ExitDialog, whose exit button finishes this activity.
     */
    public static class ExitStatusObserver implements StatusObserver {
        public final MainActivity mainActivity;

        public ExitStatusObserver(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.settingsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        filesFragment = (FilesFragment) pagerAdapter.getItem(1);

        bannerContainer = findViewById(R.id.bannerContainer);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        bannerContainer.addView(adView);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        // The banner width is in density-independent units: for example, 1080 px at density 3.0
        // gives 360.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.setAdListener(new MainBannerAdListener(this));
        adView.loadAd(new AdRequest(new AdRequest.Builder()));

        // preloads the native ad of the exit sheet
        try {
            // If building or starting this loader throws, the error is only printed and onCreate
            // carries on, so the screen opens without a preloaded exit-sheet ad.
            rk2 adLoaderBuilder = (rk2) new ck2(gk2.j.b, this, getString(R.string.admob_native), new wa()).b(this, false);
            adLoaderBuilder.y3(new o5(new NativeAdLoadListener(this)));
            adLoaderBuilder.n6(new gj2(new MainAdListener(this)));
            AdLoader adLoader = new AdLoader(this, adLoaderBuilder.k4());
            adLoader.loader.W0(lj2.a(adLoader.context, new nm2(new qm2())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // IntroActivity clears "AppIntro" when its slides are done or skipped
        if (getSharedPreferences("PREFS", MODE_PRIVATE).getBoolean("AppIntro", true)) {
            // The key defaults to true, so the intro opens on a first run when the key is absent,
            // and this activity is still fully created beneath it.
            startActivity(new Intent(this, IntroActivity.class));
        }
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * A link shared to the app or copied while the clipboard service runs is loaded; the
     * download-complete notification opens the list tab.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A shared link takes precedence over the clipboard link, and the "url" extra is read only
        // when fromClipboard is true. An intent that carries a link together with fromNotification
        // loads the link and does not just switch tabs.
        String url = intent.getStringExtra("fromShareActivity");
        if (url == null && intent.getBooleanExtra("fromClipboard", false)) {
            url = intent.getStringExtra("url");
        }
        if (url != null) {
            parseUrl(url);
        } else if (intent.getBooleanExtra("fromNotification", false)) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Reads the pin page and starts its download, then shows the list tab.
     */
    public void loadLink(String url) {
        // onPinsReady runs DownloadHelper and the tab switch through runOnUiThread, because both
        // touch the UI.
        new PinFetcher() {
            @Override
            public void onPinsReady(final List<PinterestFile> pins) {
                // called on the fetch worker thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DownloadHelper.startDownload(pins);
                        viewPager.setCurrentItem(1);
                    }
                });
            }
        }.startFetch(this, url);
    }

    /**
     * loadLink once the storage permission is held (asked for on API 23 to 28).
     */
    public void parseUrl(String url) {
        // The condition covers API 23 to 28 inclusive, since Q is 29; on other versions the link
        // loads without a prompt. Only one link is held, so a second link that arrives before the
        // answer replaces the first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingUrl = url;
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 123);
        } else {
            loadLink(url);
        }
    }

    /**
     * Copied links follow the same permission path as shared ones.
     */
    public void onLinkCopied(String url) {
        parseUrl(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pendingUrl check ignores results that arrive when no link is waiting. On a denial
        // where a rationale may still be shown, nothing happens and the link stays pending.
        if (requestCode == 123 && pendingUrl != null) {
            // An empty grantResults array, as on a cancelled request, counts as not granted. The
            // link is cleared only on success, so a later return from the settings page can still
            // load it.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadLink(pendingUrl);
                pendingUrl = null;
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                // "never ask again": only the app's settings page (request code 11) can grant it
                runOnUiThread(new PermissionDeniedDialogTask(this, this, getString(R.string.grant_storage_access_click_on_setting)));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is checked again because the user may come back from settings without
        // granting it.
        if (requestCode == 11 && pendingUrl != null && ActivityCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadLink(pendingUrl);
            pendingUrl = null;
        } else if (requestCode == 230) {
            // back from visiting a pin: an interstitial is shown once it loads
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Checked again before show as a guard; show is called only while isLoaded
                    // reports true.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
            interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly: each press builds a fresh sheet, and the
        // observer gives it a reference back to this activity.
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.nativeAd = nativeAd;
        exitDialog.exitCallback = new ExitStatusObserver(this);
        exitDialog.show(getSupportFragmentManager(), "exit");
    }

    @Override
    public void onDestroy() {
        // The null checks cover the case where no native ad ever arrived.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Called after both ads are released.
        super.onDestroy();
    }
}
