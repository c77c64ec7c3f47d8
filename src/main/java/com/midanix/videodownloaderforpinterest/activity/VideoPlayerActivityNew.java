/*
 * Plays one media item with ExoPlayer and places ads around playback. onCreate reads the intent
 * extras, prefers a non-empty fileUri over the videofilename extra as the source, shows a cover
 * image for audio, wires the fullscreen toggle, then starts the player, preloads an interstitial
 * and requests a banner. The player listener drives the ads: pausing while ready brings up a
 * native ad panel, while other play-state changes hide it and request the banner. Reaching the end
 * or pressing back tries the interstitial once and finishes, and a first playback error retries
 * once with videoUrl before an error dialog is shown.
 */
package com.midanix.videodownloaderforpinterest.activity;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.handlers.HidePlayerAdsClickListener;
import app.ui.handlers.PlayerAdListener;
import app.ui.handlers.PlayerNativeAdListener;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.ClientLogger;
import com.google.android.gms.internal.ads.ck2;
import com.google.android.gms.internal.ads.gj2;
import com.google.android.gms.internal.ads.gk2;
import com.google.android.gms.internal.ads.lj2;
import com.google.android.gms.internal.ads.nm2;
import com.google.android.gms.internal.ads.o5;
import com.google.android.gms.internal.ads.qm2;
import com.google.android.gms.internal.ads.rk2;
import com.google.android.gms.internal.ads.uj2;
import com.google.android.gms.internal.ads.wa;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzaei;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.app.MyApplication;

import java.io.File;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

public class VideoPlayerActivityNew extends AppCompatActivity {

    /**
     * Stream address from the videoUrl extra; it is only read as the fallback source after the
     * first playback error.
     */
    public String videoUrl = "";
    /**
     * Source handed to the player: the videofilename extra at first, replaced by fileUri when that
     * is non-empty, and by videoUrl after the first error.
     */
    public String videoFileName;
    public String fileUri = "";
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public LinearLayout adViews;
    public FrameLayout adViewContainer;
    public AdView bannerAdView;
    /**
     * Allows exactly one retry in onPlayerError; it is cleared on the first error and never set
     * back to true.
     */
    public boolean firstAttempt = true;

    public ImageView fullscreenIcon;
    /**
     * Tracks which branch the fullscreen icon runs next; it starts false, so the first click
     * switches to landscape.
     */
    public boolean isFullscreen = false;

    /**
     * Set before the exit interstitial is attempted, so the back key and the end of playback
     * together trigger it at most once.
     */
    public boolean interstitialShown = false;

    public TemplateView nativeAdView;
    public LinearLayout rectAdsLayout;
    public ImageView closeAdsButton;

    public InterstitialAd interstitialAd;
    public AdRequest adRequest;

    public final void loadBannerAd() {

        adViews = findViewById(R.id.adViews);
        adViewContainer = findViewById(R.id.ad_view_container);

        // A visible container means a banner has already loaded, so the repeated calls from the
        // player listener return here instead of requesting another.
        if (adViewContainer != null && adViewContainer.getVisibility() == View.VISIBLE) {
            Log.i("StartServiceActivity", "StartServiceActivity return ads already shown");
            return;
        }

        // The outer layout stays hidden until onAdLoaded, so an empty ad slot takes no space while
        // the request is pending.
        adViews.setVisibility(View.GONE);

        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.banner_home_footer));
        adViewContainer.removeAllViews();
        adViewContainer.addView(bannerAdView);


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Adaptive banners need the width in dp: with an unmeasured container (0) on a 1080 px
        // wide screen at density 2.75, 1080 / 2.75 = 392.7, cast down to 392.
        float adWidthPixels = adViewContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int mAdWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, mAdWidth);
        bannerAdView.setAdSize(adSize);

        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViews.setVisibility(View.VISIBLE);
                adViewContainer.setVisibility(View.VISIBLE);

                Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad Google" + adError.toString());
                // Hiding the container on failure lets the next call pass the visibility check
                // above and request a banner again.
                adViewContainer.setVisibility(View.GONE);
                adViews.setVisibility(View.GONE);

                // Code to be executed when an ad request fails.
            }
        });

        AdRequest bannerAdRequest = new AdRequest(new AdRequest.Builder());


        // Load the adView.
        bannerAdView.loadAd(bannerAdRequest);
    }

    public final void loadInterstitialAd(boolean showOnLoad) {

        adRequest = new AdRequest(new AdRequest.Builder());
        // The context is the static MyApplication.currentActivity, which onCreate and onResume set
        // to this activity.
        interstitialAd = new InterstitialAd(MyApplication.currentActivity);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(adRequest);


        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // With showOnLoad false the ad only stays loaded, ready for showInterstitialOnExit
                // to show at exit.
                if (interstitialAd.isLoaded()) {
                    /* ad is loaded and ready to be displayed */
                    if (showOnLoad) {
                        interstitialAd.show();
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh player, binds it to the view and starts playing videoFileName as soon as it
     * is ready; onPlayerError calls it again with the fallback source, so each call replaces the
     * player field.
     */
    public final void initPlayer() {

        player = new SimpleExoPlayer.Builder(this).build();


        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);


        Uri videoUri = Uri.parse(videoFileName);
        // Create a MediaSource pointing to a resource.
        player.setMediaItem(MediaItem.fromUri(videoUri));
        player.prepare();


        playerView.requestFocus();


        player.setPlayWhenReady(true);

        player.addListener(new Player.Listener() {

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

                Log.i("VideoPlayerActivityNew", "onIsPlayingChanged isPlaying = " + isPlaying + " state = " + player.getPlaybackState());

                // Not playing while still ready means playback was paused, by the user or by
                // onPause, so the native ad panel is offered; any other change, including starting
                // to play, buffering or ending, hides that panel and requests the banner.
                if (isPlaying == false && player.getPlaybackState() == Player.STATE_READY) {

                    Log.i("VideoPlayerActivityNew", "prepareRectAds called ");
                    prepareRectAds();

                } else {
                    hideNativeAds();
                    loadBannerAd();
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                String stateString;
                switch (state) {
                    case Player.STATE_IDLE:
                        stateString = "STATE_IDLE";
                        break;
                    case Player.STATE_READY:
                        stateString = "STATE_READY";


                        break;
                    case Player.STATE_BUFFERING:
                        stateString = "STATE_BUFFERING";


                        break;
                    case Player.STATE_ENDED:
                        stateString = "STATE_ENDED";
                        Log.i("VideoPlayerActivityNew", "ExoPlayer.STATE_ENDED Called");
                        // Ending playback tries the exit interstitial unless the back key already
                        // did, then closes the screen.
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
            public void onPlayerError(ExoPlaybackException error) {

                // Example: a fileUri that cannot be played fails once, the source switches to
                // videoUrl and a new player starts; if that also fails, firstAttempt is already
                // false and the dialog is shown.
                if (firstAttempt) {

                    firstAttempt = false;
                    videoFileName = videoUrl;
                    // The player that failed is released before initPlayer() builds a new one and
                    // reassigns the player field.
                    player.release();
                    initPlayer();

                } else {

                    final AlertDialog.Builder dialog = new AlertDialog.Builder(VideoPlayerActivityNew.this);
                    dialog.setTitle("Could not able to stream video");

                    // The player's localized message is appended straight after the fixed text.
                    String errorMsg = "It seems that something is going wrong.\nPlease try again." + error.getLocalizedMessage();

                    dialog.setMessage(errorMsg);
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The screen closes only once the user confirms, so it stays behind
                            // the dialog while the error is read.
                            finish();
                        }
                    };

                    dialog.setPositiveButton("OK", okListener);
                    dialog.create().show();
                }
            }

        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_video_player_new);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hides the status bar in sticky immersive mode, so swiping reveals system bars only
        // briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Registers this screen as the context loadInterstitialAd uses.
        MyApplication.currentActivity = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoUrl = bundle.getString("videoUrl");
            fileUri = bundle.getString("fileUri");
            videoFileName = bundle.getString("videofilename");
            boolean isAudio = bundle.getBoolean("isAudio", false);
            String videoCoverSrc = bundle.getString("videoCoverSrc", "");


            final ImageView imageView = findViewById(R.id.imageView);
            // For audio items, the cover image is loaded as a bitmap scaled to fit inside the view.
            // If the load fails, a fixed audio icon is shown instead.
            if (isAudio) {

                imageView.setVisibility(View.VISIBLE);

                RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
                requestBuilder.load(videoCoverSrc);
                RequestOptions requestOptions = new RequestOptions().centerInside();
                requestBuilder.apply(requestOptions).into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        // Any exception from setting the fallback icon is swallowed, so a failed
                        // cover load never crashes the screen.
                        try {
                            imageView.setImageResource(R.drawable.ic_volume_download);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
            }

            // A non-empty fileUri takes priority over the file name extra; comparing
            // case-insensitively with the empty string is only an emptiness check.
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
                // Both branches keep the view at MATCH_PARENT in width and height; only the icon,
                // the requested orientation and the flag differ.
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

        // The interstitial is preloaded with showOnLoad false so it can be shown without delay
        // when the user leaves or playback ends.
        initPlayer();
        loadInterstitialAd(false);
        loadBannerAd();
    }

    @Override
    public void onDestroy() {

        // Releases the player and destroys the banner, each only if it was created, before the
        // activity goes away.
        if (player != null) {
            player.release();
        }

        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each view is checked for null because these fields are set only in prepareRectAds, so they
     * are null until playback has first paused; exceptions are printed rather than thrown.
     */
    public final void hideNativeAds() {
        try {
            if (rectAdsLayout != null) rectAdsLayout.setVisibility(View.GONE);
            if (nativeAdView != null) nativeAdView.setVisibility(View.GONE);
            if (closeAdsButton != null) closeAdsButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the native ad views and gives the close button a HidePlayerAdsClickListener, then
     * requests a native ad only when the player is not playing and the template is not already
     * visible. The whole body sits in one try, so any failure only prints a stack trace.
     */
    public void prepareRectAds() {

        try {
            nativeAdView = findViewById(R.id.my_template);
            rectAdsLayout = findViewById(R.id.llRectAds);
            closeAdsButton = findViewById(R.id.closeAds);
            closeAdsButton.setOnClickListener(new HidePlayerAdsClickListener(this));

            // If playback is running when this is called, the panel is hidden instead of a native
            // ad being requested.
            if (player.isPlaying() && player.getPlaybackState() == Player.STATE_READY) {

                hideNativeAds();

            } else {

                // A visible template means a native ad is already on screen, so no second request
                // is made and the close button keeps its state.
                if (nativeAdView.getVisibility() != View.VISIBLE) {
                    closeAdsButton.setVisibility(View.GONE);
                    String native_id = getString(R.string.admob_native);
                    Preconditions.checkNotNull(this, "context cannot be null");
                    uj2 client = gk2.j.b;
                    wa adapterCreator = new wa();
                    Objects.requireNonNull(client);
                    rk2 builder = (rk2) new ck2(client, this, native_id, adapterCreator).b(this, false);
                    PlayerNativeAdListener nativeAdListener = new PlayerNativeAdListener(this);
                    // Each builder step has its own try, so a RemoteException there is logged and
                    // the remaining steps still run.
                    try {
                        builder.y3(new o5(nativeAdListener));
                    } catch (RemoteException e) {
                        ClientLogger.warning("Failed to add google native ad listener", e);
                    }
                    PlayerAdListener adListener = new PlayerAdListener(this);
                    try {
                        builder.n6(new gj2(adListener));
                    } catch (RemoteException e) {
                        ClientLogger.warning("Failed to set AdListener.", e);
                    }
                    NativeAdOptions googleOptions = new NativeAdOptions.Builder().build();
                    try {
                        builder.f1(new zzaei(googleOptions));
                    } catch (RemoteException e) {
                        ClientLogger.warning("Failed to specify native ad options", e);
                    }
                    AdLoader adLoader;
                    try {
                        adLoader = new AdLoader(this, builder.k4());
                    } catch (RemoteException e) {
                        ClientLogger.error("Failed to build AdLoader.", e);
                        // With adLoader left null, the load call below throws
                        // NullPointerException, which the outer catch prints, so no ad is
                        // requested.
                        adLoader = null;
                    }

                    qm2 builder1 = new qm2();
                    String deviceId = "B3EEABB8EE11C2BE770B684D95219ECB";
                    builder1.d.add(deviceId);
                    nm2 request = new nm2(builder1);
                    try {
                        adLoader.loader.W0(lj2.a(adLoader.context, request));
                    } catch (RemoteException e) {
                        ClientLogger.error("Failed to load ad.", e);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the interstitial as used first, then shows it if one is already loaded; otherwise it
     * starts a load that shows the ad as soon as it arrives.
     */
    public final void showInterstitialOnExit() {


        interstitialShown = true;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The back key is consumed here: the interstitial is tried once and the screen finishes
        // whether or not an ad has appeared.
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
        // Clearing playWhenReady pauses playback, which fires onIsPlayingChanged with isPlaying
        // false in the ready state and so can bring up the native ad panel; onResume does not set
        // it back to true.
        if (player != null)
            player.setPlayWhenReady(false);

        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores this activity as MyApplication.currentActivity, the context loadInterstitialAd
        // passes to the interstitial.
        MyApplication.currentActivity = this;

        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }
}
