package com.midanix.videodownloaderforpinterest.activity;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertController;

import app.ui.handlers.HidePlayerControlsClickListener;
import app.ui.handlers.PlayerAdListener;
import app.ui.handlers.PlayerNativeAdListener;

import c.e.a.g;
import c.f.b.c.b2.v;
import c.f.b.c.f1;
import c.f.b.c.f2.c0;
import c.f.b.c.f2.n_2;
import c.f.b.c.g1;
import c.f.b.c.h2.k;
import c.f.b.c.i1;
import c.f.b.c.j1;
import c.f.b.c.j2.p_2;
import c.f.b.c.j2.r;
import c.f.b.c.j2.t;
import c.f.b.c.k2.e0;
import c.f.b.c.l0;
import c.f.b.c.n0;
import c.f.b.c.o0;
import c.f.b.c.p0;
import c.f.b.c.r0;
import c.f.b.c.s0;
import c.f.b.c.s1;
import c.f.b.c.t1;
import c.f.b.c.u1;
import c.f.b.c.v1;
import c.f.b.c.w1;
import c.f.b.c.x0;
import c.f.b.c.x1.c1;
import c.f.b.c.x1.d1;
import c.f.b.c.x1.x;
import c.f.b.d.a.c_2;
import c.f.b.d.a.d;
import c.f.b.d.a.e;
import c.f.b.d.a.f;
import c.f.b.d.a.h;
import c.f.b.d.a.l_2;
import c.f.b.d.a.m_2;
import c.f.b.d.c.i;
import ads.internal.ck2;
import ads.internal.gj2;
import ads.internal.gk2;
import ads.internal.lj2;
import ads.internal.nm2;
import ads.internal.o5;
import ads.internal.qm2;
import ads.internal.rk2;
import ads.internal.uj2;
import ads.internal.wa;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.internal.ads.zzaei;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.app.MyApplication;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import m.b.c.j;

public class VideoPlayerActivityNew extends j {

    public String videoUrl = "";
    public String videoFileName;
    public String fileUri = "";
    public PlayerView playerView;
    public s1 player;
    public LinearLayout adViews;
    public FrameLayout adViewContainer;
    public h bannerAdView;
    public boolean firstAttempt = true;

    public ImageView fullscreenIcon;
    public boolean isFullscreen = false;

    public boolean interstitialShown = false;

    public TemplateView nativeAdView;
    public LinearLayout rectAdsLayout;
    public ImageView closeAdsButton;

    public l_2 interstitialAd;
    public e adRequest;

    public final void loadBannerAd() {

        adViews = findViewById(R.id.adViews);
        adViewContainer = findViewById(R.id.ad_view_container);

        // Returns early if the banner container is already visible, so resuming playback
        // repeatedly does not request a new banner each time.
        if (adViewContainer != null && adViewContainer.getVisibility() == View.VISIBLE) {
            Log.i("StartServiceActivity", "StartServiceActivity return ads already shown");
            return;
        }

        // The ad row stays hidden until the banner actually loads. The load callback shows it and
        // the failure callback keeps it hidden.
        adViews.setVisibility(View.GONE);

        bannerAdView = new h(this);
        bannerAdView.setAdUnitId(getString(R.string.banner_home_footer));
        adViewContainer.removeAllViews();
        adViewContainer.addView(bannerAdView);


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adViewContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the adaptive banner size. For example, 1080 px at density 2.75
        // gives 392 dp.
        int mAdWidth = (int) (adWidthPixels / density);
        f adSize = f.a(this, mAdWidth);
        bannerAdView.setAdSize(adSize);

        bannerAdView.setAdListener(new c_2() {
            @Override
            public void B() {
                adViews.setVisibility(View.VISIBLE);
                adViewContainer.setVisibility(View.VISIBLE);

                Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void t(m_2 adError) {
                Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad Google" + adError.toString());
                adViewContainer.setVisibility(View.GONE);
                adViews.setVisibility(View.GONE);

                // Code to be executed when an ad request fails.
            }
        });

        e adRequest1 = new e(new e.a());


        // Load the adView.
        bannerAdView.b(adRequest1);
    }

    public final void loadInterstitialAd(boolean showOnLoad) {

        adRequest = new e(new e.a());
        // Uses the application-wide current activity as the ad context, so that field has to point
        // at this activity before this call. onCreate sets it first.
        interstitialAd = new l_2(MyApplication.currentActivity);
        interstitialAd.d(getResources().getString(R.string.interstitial_full_screen));
        interstitialAd.b(adRequest);


        interstitialAd.c(new c_2() {
            @Override
            public void B() {
                // When showOnLoad is true, the ad is shown as soon as it loads. This path is used
                // when the exit interstitial was not ready in time.
                if (interstitialAd.a()) {
                    /* ad is loaded and ready to be displayed */
                    if (showOnLoad) {
                        interstitialAd.f();
                    }
                }
            }
        });
    }

    public final void initPlayer() {

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        n0 renderersFactory = new n0(this);
        l0 loadControl = new l0();
        Looper looper = e0.o();
        c.f.b.c.k2.f clock = c.f.b.c.k2.f.a;
        c1 analyticsCollector = new c1(clock);
        p_2 bandwidthMeter = p_2.j(this);
        r dataSourceFactory1 = new r(this);

        c.f.b.c.c2.f listener1 = new c.f.b.c.c2.f();
        n_2 mediaSourceFactory = new n_2(dataSourceFactory1, listener1);

        c.f.b.c.c2.f listener3 = new c.f.b.c.c2.f();
        s1.b builder = new s1.b(this, renderersFactory, listener3);
        // Each builder field may only be set before the builder has been used to build a player.
        // The check guards every assignment below.
        m.u.b.a.x0.a.y(!builder.q);
        builder.d = trackSelector;
        m.u.b.a.x0.a.y(!builder.q);
        builder.e = mediaSourceFactory;
        m.u.b.a.x0.a.y(!builder.q);
        builder.f_2 = loadControl;
        m.u.b.a.x0.a.y(!builder.q);
        builder.g = bandwidthMeter;
        m.u.b.a.x0.a.y(!builder.q);
        builder.h = analyticsCollector;
        m.u.b.a.x0.a.y(!builder.q);
        builder.l = true;
        m.u.b.a.x0.a.y(!builder.q);
        builder.c_4 = clock;
        m.u.b.a.x0.a.y(!builder.q);
        builder.i = looper;
        player = new s1(builder);


        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);


        // Produces DataSource instances through which media data is loaded.
        r dataSourceFactory = new r(getApplicationContext(), e0.x(getApplicationContext(), getApplicationContext().getString(R.string.app_name)));

        c.f.b.c.c2.f loggerListener = new c.f.b.c.c2.f();
        c.f.b.c.b2.r drmProviderCache = new c.f.b.c.b2.r();
        t loadErrorHandlingPolicy = new t();
        // videoFileName must be set before this point. Uri.parse throws on null, so starting this
        // activity without extras, or without a file name or URI extra, fails here.
        Uri mp3Uri = Uri.parse(videoFileName);
        x0.c_2 mpu = new x0.c_2();
        mpu.b = mp3Uri;
        x0 u = mpu.a();


        Objects.requireNonNull(u.b);
        x0.g playbackProperties = u.b;
        Object tag = playbackProperties.h;
        Objects.requireNonNull(playbackProperties);
        x0.e cfg = u.b.c_4;
        v drmSessionManager;
        // DRM is skipped when the item has no DRM configuration or the API level is below 18.
        // Otherwise the cached session manager is reused while the configuration is equal, and a
        // new one is built only when it changes.
        if (cfg == null || e0.a_4 < 18) {
            drmSessionManager = v.a_4;
        } else {
            synchronized (drmProviderCache.a_4) {
                if (!e0.a(cfg, drmProviderCache.b)) {
                    drmProviderCache.b = cfg;
                    drmProviderCache.c_4 = drmProviderCache.a(cfg);
                }
                drmSessionManager = drmProviderCache.c_4;
                drmSessionManager.getClass();
            }
        }
        // Create a MediaSource pointing to a resource.
        c0 live = new c0(u, dataSourceFactory, loggerListener, drmSessionManager, loadErrorHandlingPolicy, 1048576);
        s1 currentPlayer = player;
        currentPlayer.y();
        List list = Collections.singletonList(live);
        currentPlayer.y();
        currentPlayer.k.getClass();
        // Replaces the playlist with this single source, starting at window 0.
        // -9223372036854775807 is Long.MIN_VALUE + 1, used as the "unset" start position, so
        // playback begins at the default position. The source is then prepared.
        currentPlayer.d.p(list, 0, -9223372036854775807l, false);
        currentPlayer.c();


        playerView.requestFocus();


        // Starts playback as soon as the player is ready.
        player.z0(true);

        player.w0(new j1.a() {

            @Override
            public void r(boolean shuffleModeEnabled) {
                i1.d(this, shuffleModeEnabled);
            }

            @Override
            public void g(int repeatMode) {
                i1.k(this, repeatMode);
            }

            @Override
            public void z(boolean isLoading) {
                i1.c(this, isLoading);
            }

            @Override
            public void b() {
                i1.p(this);
            }

            @Override
            public void X(boolean isPlaying) {

                Log.i("VideoPlayerActivityNew", "onIsPlayingChanged isPlaying = " + isPlaying + " state = " + player.o0());

                // Playback state 3 is ready. A player that is ready but not playing is treated as
                // paused, so the rectangle native ad is prepared. Any other change, such as
                // playback starting, buffering or ending, hides the native ads and reloads the
                // banner.
                if (isPlaying == false && player.o0() == 3) {

                    Log.i("VideoPlayerActivityNew", "prepareRectAds called ");
                    prepareRectAds();

                } else {
                    hideNativeAds();
                    loadBannerAd();
                }
            }

            @Override
            public void D(int repeatMode) {
                i1.o(this, repeatMode);
            }

            @Override
            public void k(boolean playWhenReady, int playbackState) {
                i1.m(this, playWhenReady, playbackState);
            }

            @Override
            public void M(boolean playWhenReady, int reason) {
                i1.h(this, playWhenReady, reason);
            }

            @Override
            public void Q(g1 playbackParameters) {
                i1.i(this, playbackParameters);
            }

            @Override
            public void e(int repeatMode) {
                i1.n(this, repeatMode);
            }

            @Override
            public void S(boolean shuffleModeEnabled) {
                i1.b(this, shuffleModeEnabled);
            }

            @Override
            public void d(boolean isLoading) {
                i1.f(this, isLoading);
            }

            @Override
            public void v(int state) {
                String stateString;
                switch (state) {
                    case 1:
                        stateString = "STATE_IDLE";
                        break;
                    case 3:
                        stateString = "STATE_READY";


                        break;
                    case 2:
                        stateString = "STATE_BUFFERING";


                        break;
                    // State 4 is ended. The exit interstitial is requested once at most, guarded
                    // by interstitialShown, and then the activity closes.
                    case 4:
                        stateString = "STATE_ENDED";
                        Log.i("VideoPlayerActivityNew", "ExoPlayer.STATE_ENDED Called");
                        if (!interstitialShown)
                            showInterstitialOnExit();
                        finish();
                        break;
                    default:
                        stateString = "playbackState";
                        break;
                }
                Log.i("VideoPlayerActivityNew", "onPlaybackStateChanged state = " + stateString);
            }

            @Override
            public void o(o0 error) {

                // The first playback error retries once, switching videoFileName from the local
                // file path to the remote videoUrl and rebuilding the player. A second error shows
                // a dialog, and pressing OK closes the activity.
                if (firstAttempt) {

                    firstAttempt = false;
                    videoFileName = videoUrl;
                    // initPlayer() builds a new player without releasing the one that failed, and
                    // reassigns the player field.
                    initPlayer();

                } else {

                    final m.b.c.i.a dialog = new m.b.c.i.a(VideoPlayerActivityNew.this);
                    dialog.setTitle("Could not able to stream video");

                    String errorMsg = "It seems that something is going wrong.\nPlease try again." + error.getLocalizedMessage();

                    AlertController.b p = dialog.a;
                    p.f = errorMsg;
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    };

                    p.g = "OK";
                    p.h = okListener;
                    dialog.create().show();
                }
            }

            @Override
            public void C(u1 timeline, Object manifest, int reason) {
                i1.t(this, timeline, manifest, reason);
            }

            @Override
            public void x(boolean isPlayingAd) {
                i1.q(this, isPlayingAd);
            }

            @Override
            public void t(u1 timeline, int reason) {
                i1.s(this, timeline, reason);
            }

            @Override
            public void y(j1 player, j1.b events) {
                i1.a(this, player, events);
            }

            @Override
            public void n(List cues) {
                i1.r(this, cues);
            }

            @Override
            public void O(TrackGroupArray trackGroups, k trackSelections) {
                i1.u(this, trackGroups, trackSelections);
            }

            @Override
            public void E(x0 mediaItem, int reason) {
                i1.g(this, mediaItem, reason);
            }

        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_video_player_new);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        MyApplication.currentActivity = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoUrl = bundle.getString("videoUrl");
            fileUri = bundle.getString("fileUri");
            videoFileName = bundle.getString("videofilename");
            boolean isAudio = bundle.getBoolean("isAudio", false);
            String videoCoverSrc = bundle.getString("videoCoverSrc", "");


            final ImageView imageView = findViewById(R.id.imageView);
            // For audio items, the cover image is loaded as a centre-cropped bitmap with
            // circular-crop options. If the load fails, a fixed audio icon is shown instead.
            if (isAudio) {

                imageView.setVisibility(View.VISIBLE);

                g<Bitmap> requestBuilder = c.e.a.b.f(this).a();
                requestBuilder.y(videoCoverSrc);
                c.e.a.p.a requestOptions = new c.e.a.p.e().q(c.e.a.l.w.c.m_2.b, new c.e.a.l.w.c.j());
                requestOptions.A = true;
                requestBuilder.a(requestOptions).v(new c.e.a.p.h.c_2() {

                    @Override
                    public void p(Drawable drawable) {
                        try {
                            imageView.setImageResource(R.drawable.ic_volume_download);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void r(Drawable drawable) {

                    }

                    @Override
                    public void n(Object resource, c.e.a.p.i.b transition) {
                        Bitmap bm = (Bitmap) resource;
                        imageView.setImageBitmap(bm);
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
            }

            // A non-empty local file URI takes priority over the file name extra. videoUrl stays
            // available as the fallback for the retry on error.
            if (fileUri != null && !fileUri.equalsIgnoreCase("")) {
                videoFileName = fileUri;
            }

            Log.i("VideoPlayerActivity", "filepath = " + videoFileName + " fileUri = " + fileUri);
        }

        playerView = findViewById(R.id.player_view);

        fullscreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon);
        fullscreenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches fill the parent. Only the requested orientation and the icon
                // change between fullscreen and normal mode.
                if (isFullscreen) {

                    fullscreenIcon.setImageResource(R.drawable.ic_fullscreen_black);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                    params.width = params.MATCH_PARENT;
                    params.height = params.MATCH_PARENT;
                    playerView.setLayoutParams(params);
                    isFullscreen = false;

                } else {

                    fullscreenIcon.setImageResource(R.drawable.ic_fullscreen_exit);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                    params.width = params.MATCH_PARENT;
                    params.height = params.MATCH_PARENT;
                    playerView.setLayoutParams(params);
                    isFullscreen = true;

                }
            }
        });

        // The player is created before the ads load, so playback does not wait on ad setup.
        initPlayer();
        loadInterstitialAd(false);
        loadBannerAd();
    }

    @Override
    public void onDestroy() {

        s1 currentPlayer = player;
        if (currentPlayer != null) {
            currentPlayer.y();
            // On API levels below 21, the audio track kept only to hold the session id has to be
            // released by hand and its field cleared.
            if (e0.a_4 < 21) {
                AudioTrack keepSessionIdAudioTrack = currentPlayer.r;
                if (keepSessionIdAudioTrack != null) {
                    keepSessionIdAudioTrack.release();
                    currentPlayer.r = null;
                }
            }
            currentPlayer.l.a(false);
            t1 streamVolumeManager = currentPlayer.n;
            t1.c_2 volumeReceiver = streamVolumeManager.e;
            if (volumeReceiver != null) {
                // Unregistering the volume receiver can throw if it is no longer registered. The
                // error is logged, and the field is cleared either way so a later call skips it.
                try {
                    streamVolumeManager.a_4.unregisterReceiver(volumeReceiver);
                } catch (RuntimeException e) {
                    c.f.b.c.k2.p_2.c("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                streamVolumeManager.e = null;
            }
            v1 wakeLockManager = currentPlayer.o;
            wakeLockManager.d = false;
            wakeLockManager.a();
            w1 wifiLockManager = currentPlayer.p;
            wifiLockManager.d = false;
            wifiLockManager.a();
            c.f.b.c.e0 audioFocusManager = currentPlayer.m_3;
            audioFocusManager.c_4 = null;
            audioFocusManager.a();
            p0 playerImpl = currentPlayer.d;
            Objects.requireNonNull(playerImpl);
            StringBuilder releaseLog = new StringBuilder().append("Release ")
                    .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [").append("ExoPlayerLib/2.13.3")
                    .append("] [").append(e0.e).append("] [");
            HashSet<String> registeredModules = s0.a;
            String registeredModulesString;
            synchronized (s0.class) {
                registeredModulesString = s0.b;
            }
            Log.i("ExoPlayerImpl", releaseLog.append(registeredModulesString).append("]").toString());
            r0 internalPlayer = playerImpl.g;
            boolean released;
            synchronized (internalPlayer) {
                // Sends the release message only when the playback thread is still alive and has
                // not already released. Otherwise release counts as done at once, so a dead thread
                // is never waited on.
                if (!internalPlayer.A && internalPlayer.j.isAlive()) {
                    internalPlayer.i.d(7);
                    long remainingMs = internalPlayer.w;
                    synchronized (internalPlayer) {
                        // Wait for the playback thread to release, up to the release timeout
                        long deadlineMs = internalPlayer.r_2.a() + remainingMs;
                        boolean wasInterrupted = false;
                        // Loops until the playback thread reports release or the timeout runs out,
                        // because wait() can return early. The remaining time is recomputed from
                        // the clock each pass, so a spurious wakeup never extends the total wait
                        // past the deadline.
                        while (!internalPlayer.A && remainingMs > 0L) {
                            try {
                                internalPlayer.wait(remainingMs);
                            } catch (InterruptedException e) {
                                wasInterrupted = true;
                            }
                            remainingMs = deadlineMs - internalPlayer.r_2.a();
                        }
                        if (wasInterrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    released = internalPlayer.A;
                } else {
                    released = true;
                }
            }
            // Notifies the player listeners only when the playback thread did not confirm release
            // within the timeout.
            if (!released) {
                c.f.b.c.k2.o_2 playerListeners = playerImpl.h;
                playerListeners.b(11, c.f.b.c.q.a);
                playerListeners.a();
            }
            playerImpl.h.c();
            playerImpl.e.a.removeCallbacksAndMessages(null);
            c1 implAnalyticsCollector = playerImpl.m_3;
            if (implAnalyticsCollector != null) {
                playerImpl.o.d(implAnalyticsCollector);
            }
            // Moves the stored playback info to state 1 (idle) and then resets it. The buffered
            // position is copied into the position field and the total buffered duration is set to
            // 0, so nothing later reads a stale buffer.
            f1 idleInfo = playerImpl.x.g(1);
            playerImpl.x = idleInfo;
            f1 resetInfo = idleInfo.a(idleInfo.b);
            playerImpl.x = resetInfo;
            resetInfo.p = resetInfo.r_2;
            playerImpl.x.q = 0L;
            c1 analyticsCollector = currentPlayer.k;
            d1.a eventTime = analyticsCollector.Y();
            // Records the release event time under event id 1036 and posts it to the analytics
            // listeners' handler. The event is delivered asynchronously, not inside this call.
            analyticsCollector.g.put(1036, eventTime);
            c.f.b.c.k2.o_2 analyticsListeners = analyticsCollector.h;
            x releasedEvent = new x(eventTime);
            analyticsListeners.b.a.obtainMessage(1, 1036, 0, releasedEvent).sendToTarget();
            currentPlayer.o();
            Surface surface = currentPlayer.s;
            if (surface != null) {
                // Releases the surface only when the player's own flag says it owns it. The field
                // is cleared in both cases, so the same surface is never released twice.
                if (currentPlayer.t) {
                    surface.release();
                }
                currentPlayer.s = null;
            }
            if (currentPlayer.I) {
                throw null;
            }
            currentPlayer.D = Collections.emptyList();
        }

        // Destroys the banner after the player is torn down and before the super call.
        if (bannerAdView != null) {
            bannerAdView.a();
        }
        super.onDestroy();
    }

    public final void hideNativeAds() {
        try {
            if (rectAdsLayout != null) rectAdsLayout.setVisibility(View.GONE);
            if (nativeAdView != null) nativeAdView.setVisibility(View.GONE);
            if (closeAdsButton != null) closeAdsButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prepareRectAds() {

        try {
            nativeAdView = findViewById(R.id.my_template);
            rectAdsLayout = findViewById(R.id.llRectAds);
            closeAdsButton = findViewById(R.id.closeAds);
            closeAdsButton.setOnClickListener(new HidePlayerControlsClickListener(this));

            // Rechecks the state here because the native ad could be requested after playback has
            // already resumed. If the video is playing and ready, the ads are hidden instead.
            if (player.isPlaying() && player.o0() == 3) {

                hideNativeAds();

            } else {

                // Requests a native ad only when none is currently showing, so a pause does not
                // stack duplicate loads.
                if (nativeAdView.getVisibility() != View.VISIBLE) {
                    closeAdsButton.setVisibility(View.GONE);
                    String native_id = getString(R.string.admob_native);
                    m.u.b.a.x0.a.s(this, "context cannot be null");
                    uj2 client = gk2.j.b;
                    wa adapterCreator = new wa();
                    Objects.requireNonNull(client);
                    rk2 builder = (rk2) new ck2(client, this, native_id, adapterCreator).b(this, false);
                    PlayerNativeAdListener nativeAdListener = new PlayerNativeAdListener(this);
                    try {
                        builder.y3(new o5(nativeAdListener));
                    } catch (RemoteException e) {
                        i.o2("Failed to add google native ad listener", e);
                    }
                    PlayerAdListener adListener = new PlayerAdListener(this);
                    try {
                        builder.n6(new gj2(adListener));
                    } catch (RemoteException e) {
                        i.o2("Failed to set AdListener.", e);
                    }
                    c.f.b.d.a.u.c_2 googleOptions = new c.f.b.d.a.u.c_2.a().a();
                    try {
                        builder.f1(new zzaei(googleOptions));
                    } catch (RemoteException e) {
                        i.o2("Failed to specify native ad options", e);
                    }
                    d adLoader;
                    try {
                        adLoader = new d(this, builder.k4());
                    } catch (RemoteException e) {
                        i.i2("Failed to build AdLoader.", e);
                        // If building the loader fails, adLoader is null and the dereference below
                        // throws. The outer catch swallows that exception, so no ad loads.
                        adLoader = null;
                    }

                    qm2 builder1 = new qm2();
                    String deviceId = "B3EEABB8EE11C2BE770B684D95219ECB";
                    builder1.d.add(deviceId);
                    nm2 request = new nm2(builder1);
                    try {
                        adLoader.b.W0(lj2.a(adLoader.a, request));
                    } catch (RemoteException e) {
                        i.i2("Failed to load ad.", e);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showInterstitialOnExit() {


        // The flag is set before showing or loading the ad, so both the back key and playback end
        // trigger the exit interstitial once at most.
        interstitialShown = true;
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.f();
        } else {
            loadInterstitialAd(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back always finishes the activity right away. The interstitial either shows at once if
        // it is ready, or loads and then shows over whatever activity is current at that point.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!interstitialShown)
                showInterstitialOnExit();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        // Pausing stops playback but keeps the player. It stays paused after resume, because
        // onResume does not restart it.
        if (player != null)
            player.z0(false);

        if (bannerAdView != null) {
            bannerAdView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Makes this activity the current one again after another screen was on top, so that ad
        // loads use the right context.
        MyApplication.currentActivity = this;

        if (bannerAdView != null) {
            bannerAdView.d();
        }
    }
}
