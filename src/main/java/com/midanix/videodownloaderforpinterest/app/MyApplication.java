/*
 * Process-wide setup that runs at application start. It stores the application context, applies
 * the saved night mode, initialises the ads SDK and its request configuration, opens the
 * recordings database helper and gets analytics. It then resets the StrictMode VM policy and
 * builds the shared Fetch download manager. The static fields hold these singletons for other
 * classes. getFetchInstance rebuilds the downloader lazily through initFetch, which depends on
 * appContext having been set first in onCreate.
 */
package com.midanix.videodownloaderforpinterest.app;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import com.tonyodev.fetch2.DefaultFetchNotificationManager;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.Status;
import com.google.android.gms.ads.RequestConfiguration;
import c.j.a.db.SavedRecordingsHelper;
import app.download.AdCounterPrefs;
import app.download.DownloadHelper;
import app.download.DownloadListener;
import app.download.FetchSettings;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

    /**
     * Shared singletons; fetchInstance is replaced on each initFetch call, and currentActivity is
     * read by FileMoreClickListener to open the image viewer.
     */
    public static Fetch fetchInstance;
    public static Context appContext;
    public static DefaultFetchNotificationManager fetchNotificationManager;
    public static SavedRecordingsHelper dbHelper;
    public static AppCompatActivity currentActivity;


    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initFetch, which builds its notification manager and configuration from
        // appContext.
        appContext = MyApplication.this;
        try{
            // Night mode failures are caught and printed so that startup continues.
            String nightMode = AdCounterPrefs.getNightModeEnabled(this);
            DownloadHelper.setNightMode(this, nightMode);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The initialisation callback is empty, so the completion status is ignored.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        try{
            // If the helper cannot be built, the exception is printed and dbHelper stays null.
            dbHelper = new SavedRecordingsHelper(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        ArrayList<String> testDeviceIds = new ArrayList<String>();
        // Two fixed ids are copied into the list that the request configuration passes as test
        // device ids.
        List<String> testDeviceIdss = Arrays.asList("EEFAB460CA623E5FB859B70998A3282B", "79F2B8572BF816A8CD37A6FAD9E15823");

        testDeviceIds.clear();
        if (testDeviceIdss != null) {
            testDeviceIds.addAll(testDeviceIdss);
        }
        RequestConfiguration requestConfiguration
                = new RequestConfiguration(-1, -1, null, testDeviceIds, null);
        MobileAds.setRequestConfiguration(requestConfiguration);


        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // A VmPolicy built with no detections enabled replaces whatever VM policy was in place.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        initFetch();


    }


    public static Fetch getFetchInstance() {
        // Rebuilds the instance when missing or when isClosed() reports true, so callers never receive
        // that state.
        if (fetchInstance == null || fetchInstance.isClosed()) {
            initFetch();
        }
        return fetchInstance;
    }

    public static void initFetch() {


        // The notification manager returns the shared instance for every namespace, so all namespaces share
        // one downloader.
        fetchNotificationManager = new DefaultFetchNotificationManager(appContext) {
            @Override
            public Fetch getFetchInstanceForNamespace(String namespace) {
                Log.i("Fetch", "getFetchInstanceForNamespace " + namespace);
                return getFetchInstance();
            }
        };

        // FetchSettings is passed to setHttpDownloader, so it performs the HTTP transfers.
        FetchSettings settings = new FetchSettings();

        FetchConfiguration.Builder builder = new FetchConfiguration.Builder(appContext);
        // Builder values are 2, true, true, the settings, 100 milliseconds and the notification manager,
        // applied in this order before build().
        builder.setDownloadConcurrentLimit(2);
        builder.enableLogging(true);
        builder.enableRetryOnNetworkGain(true);
        builder.setHttpDownloader(settings);
        builder.setProgressReportingInterval(100L);
        builder.setNotificationManager(fetchNotificationManager);
        FetchConfiguration fetchConfiguration = builder.build();

        // Each build clears records whose status is COMPLETED and attaches a new DownloadListener
        // after assigning the shared field.
        Fetch fetch = Fetch.Impl.getInstance(fetchConfiguration);
        fetch.removeAllWithStatus(Status.COMPLETED);
        fetchInstance = fetch;
        fetch.addListener(new DownloadListener());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Releases memory held by Glide when the system reports low memory.
        Glide.get(this).clearMemory();
    }

}
