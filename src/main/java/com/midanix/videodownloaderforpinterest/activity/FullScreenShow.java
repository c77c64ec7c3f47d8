/*
 * Displays one downloaded or browsed item full screen and offers sharing, copying, wallpaper, link
 * opening and a download of the item's cover image. onCreate reads the PinterestFile extra, picks
 * the address to load (filePath, the first entry of the others JSON array, or videoCoverSrc), and
 * has Glide draw it into either the zoomable view or the GIF view. The loaded bitmap is kept in
 * currentBitmap and reused by the share and wallpaper actions. A download started from the fab
 * stores its copied item in downloadFile, which updateDownloadButton and updateDownloadProgress
 * then compare against incoming Download updates. A banner ad is loaded at the bottom, and an
 * interstitial is preloaded and shown after a download starts or a launched activity returns.
 */
package com.midanix.videodownloaderforpinterest.activity;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import app.ui.handlers.ResumeDownloadClickListener;
import app.ui.handlers.RetryFailedClickListener;
import app.ui.handlers.ErrorRetryClickListener;
import app.ui.handlers.FullScreenAdListener;
import app.ui.handlers.HideProgressTask;
import app.ui.handlers.TrackedActivity;
import app.download.DownloadHelper;
import app.download.GifLoopTarget;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hosseiniseyro.apprating.ratingbar.TouchImageView;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.CircleProgressBar;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;
import com.tonyodev.fetch2.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/*
 *
 *    This class used for
 *    full screen an image
 *
 */
public class FullScreenShow extends TrackedActivity {

    /**
     * imageUrl is the address Glide loads in onCreate and the source the wallpaper action decodes
     * when no bitmap is cached. resolvedUrl is set only on API 29 and above, from the first
     * element of pinterestFile.others.
     */
    public String imageUrl, resolvedUrl;
    public PinterestFile pinterestFile;
    public FloatingActionButton downloadFab;
    public AppBarLayout appBar;
    public AdView adView;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;
    /**
     * Set to true only when showInterstitialAd shows an already loaded ad. Only the non-download
     * branch of showInterstitialAd reads it.
     */
    public boolean interstitialShown = false;
    public AdRequest adRequest;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Filled by the bitmap Glide target in onCreate and by the wallpaper action's decode fallback.
     * It stays null on the GIF path until the wallpaper action decodes it.
     */
    public Bitmap currentBitmap = null;

    public FullScreenShow() {

    }

    /**
     * Each call builds a new InterstitialAd and replaces the field, so any earlier instance is no
     * longer referenced here. With show false the ad is only preloaded; with show true it is
     * displayed as soon as it finishes loading.
     */
    public final void initInterstitialAd(final boolean show) {
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = new AdRequest(builder);
        interstitialAd = new InterstitialAd(this.getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // show is captured from the call, so an ad preloaded by initInterstitialAd(false)
                // in onCreate is never shown by this listener; showInterstitialAd shows it later
                // instead.
                if (interstitialAd.isLoaded() && show) {
                    interstitialAd.show();
                }
            }
        });
    }

    /**
     * Copies the description to the clipboard first, then sends the image to the Facebook app
     * (isFB) or the Instagram app. A failure while copying is only logged and does not stop the
     * share.
     */
    public void shareToApp(final PinterestFile pinterestFile, final boolean isFB) {
        try {
            // The copy happens only for a non-empty description. A null description throws inside
            // this try and is only logged, so the share below still runs.
            if (pinterestFile != null && !pinterestFile.description.equalsIgnoreCase("")) {
                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("desc", pinterestFile.description);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(this, getString(R.string.copied), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // An item whose filePath contains ".mp4" is not sent as a video: currentBitmap is
            // first written out as a new JPEG and that image is shared.
            if (pinterestFile.filePath.contains(".mp4")) {
                String savePath = saveBitmapToGallery(currentBitmap);
                final Intent it = new Intent(Intent.ACTION_SEND);
                it.setType("image/*");
                // saveBitmapToGallery returns a plain file path below API 29, wrapped here with
                // Uri.fromFile, and a content Uri string on API 29 and above, which is parsed back
                // into a Uri.
                it.putExtra(Intent.EXTRA_STREAM, android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Uri.fromFile(new File(savePath)) : Uri.parse(savePath));
                // Lets the receiving app read the stream Uri passed in EXTRA_STREAM.
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (isFB) {
                    it.setPackage("com.facebook.katana");
                } else {
                    //repost IG
                    it.setPackage("com.instagram.android");
                }
                try {
                    // The chooser is still built even though a package is set, so the user
                    // confirms the target. If the named app is missing, the toast below is shown.
                    startActivity(Intent.createChooser(it, getString(R.string.share)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_LONG).show();
                }
            } else if (pinterestFile.filePath.endsWith(".jpg")) {
                // If others does not parse, pathImg stays "" and the API 29+ stream Uri is parsed from
                // the empty string.
                String pathImg = "";
                try {
                    JSONArray jsonArray = new JSONArray(pinterestFile.others);
                    pathImg = jsonArray.get(0).toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                final Intent it = new Intent(Intent.ACTION_SEND);
                it.setType("image/*");
                // Below API 29 the local file at filePath is shared. On API 29 and above the first
                // entry of others is shared instead.
                it.putExtra(Intent.EXTRA_STREAM,android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q? Uri.fromFile(new File(pinterestFile.filePath)) : Uri.parse(pathImg));
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (isFB) {
                    it.setPackage("com.facebook.katana");
                } else {
                    //repost IG
                    it.setPackage("com.instagram.android");
                }
                try {
                    startActivity(Intent.createChooser(it, getString(R.string.share)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_LONG).show();
                }
            } else {
                String pathImg = "";
                try {
                    JSONArray jsonArray = new JSONArray(pinterestFile.others);
                    pathImg = jsonArray.get(0).toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                final Intent it = new Intent(Intent.ACTION_SEND);
                it.setType("image/*");
                it.putExtra(Intent.EXTRA_STREAM,android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q? Uri.fromFile(new File(pinterestFile.filePath)) : Uri.parse(pathImg));
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (isFB) {
                    it.setPackage("com.facebook.katana");
                } else {
                    //repost IG
                    it.setPackage("com.instagram.android");
                }
                try {
                    startActivity(Intent.createChooser(it, getString(R.string.share)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception ex) {
            try {
                ex.printStackTrace();
                Toast.makeText(this, R.string.not_found, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a Download's status ordinal onto the overlay of progress bar and action button. A null
     * download leaves the views unchanged. Ordinals 3, 5 and 6 swap the progress bar for a button
     * with its own click listener, ordinal 4 hides the progress after a delay, and unlisted
     * ordinals redraw progress.
     */
    public void updateDownloadButton(Download download) {
        if (download == null) {
            return;
        }
        // the download status, compared by its ordinal
        int status = download.getStatus().ordinal();
        // Ordinal 9 skips the switch and goes straight to the last two lines. Ordinals 1 and 2
        // break out of the switch and reach the same lines, so all three show the progress bar and
        // hide the button.
        if (status != 9) {
            switch (status) {
                case 1:
                case 2: {
                    break;
                }
                case 3: {
                    actionButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    actionButton.setImageResource(R.drawable.ic_added_download);
                    // The listener gets this activity and the Download so the click can act on
                    // that same download.
                    actionButton.setOnClickListener(new ResumeDownloadClickListener(
                            FullScreenShow.this,
                            download
                    ));
                    return;
                }
                case 4: {
                    try {
                        // HideProgressTask runs on the main thread one second (1000 ms) later
                        // rather than at once. Failure to post is only logged.
                        new Handler(Looper.getMainLooper()).postDelayed(new HideProgressTask(this), 1000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                case 5: {
                    actionButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    actionButton.setImageResource(R.drawable.ic_retry_download);
                    // Ordinals 5 and 6 show the same retry icon but attach different listener
                    // classes.
                    actionButton.setOnClickListener(new ErrorRetryClickListener(
                            FullScreenShow.this,
                            download
                    ));
                    return;
                }
                case 6: {
                    actionButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    actionButton.setImageResource(R.drawable.ic_retry_download);
                    actionButton.setOnClickListener(new RetryFailedClickListener(
                            FullScreenShow.this,
                            download
                    ));
                    return;
                }
                default: {
                    // Progress is drawn only for the download whose URL equals downloadFile.url,
                    // ignoring case. Updates for other downloads are dropped.
                    if (downloadFile.url.equalsIgnoreCase(download.getUrl())) {
                        int progress = download.getProgress();
                        // A progress of -1 is drawn as 0, so the bar never receives a negative
                        // value; 57 would be drawn as 57.
                        if (progress == -1) {
                            progress = 0;
                        }
                        progressBar.setProgress(progress);
                    }
                    return;
                }
            }
        }
        // Reached for ordinals 1, 2 and 9 only; every other case returns inside the switch.
        actionButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws progress without looking at status. It reads downloadFile, which is assigned only
     * when the fab starts a download, so it must not be called before then.
     */
    public void updateDownloadProgress(Download download) {
        // Updates for any other URL are ignored; the match ignores case.
        if (downloadFile.url.equalsIgnoreCase(download.getUrl())) {
            int progress = download.getProgress();
            if (progress == -1) {
                progress = 0;
            }
            progressBar.setProgress(progress);
        }
    }

    /**
     * These views make up the download overlay; downloadingLayout is made visible when the fab
     * starts a download, and progressBar and actionButton are swapped by updateDownloadButton.
     */
    public RelativeLayout downloadingLayout;
    public CircleProgressBar progressBar;
    public ImageView actionButton;
    /**
     * The parcel copy of pinterestFile built by the fab handler and matched by URL against
     * download updates.
     */
    public PinterestFile downloadFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_full_screen_show_activity);
        // When the caller sets "isVideo" to true, the cover image is shown instead of the file;
        // see the override below.
        boolean isVideoThumbnail = getIntent().getBooleanExtra("isVideo", false);
        pinterestFile = getIntent().getParcelableExtra("pinterestFile");
        // Without the parcelable extra the activity closes before any view is looked up or any
        // listener is wired.
        if (pinterestFile == null) {
            finish();
            return;
        }
        TouchImageView fullImageView = findViewById(R.id.fullViewImage);
        ImageView fullImageViewGif = findViewById(R.id.fullViewImageGif);
        ImageView close = findViewById(R.id.close);
        ImageView share = findViewById(R.id.share);
        ImageView visitSite = findViewById(R.id.visit_site);
        ImageView copyAll = findViewById(R.id.copy_all);
        ImageView more = findViewById(R.id.more);
        ImageView copyTags = findViewById(R.id.copy_tags);
        downloadingLayout = findViewById(R.id.rlDownloadingProgress);
        progressBar = findViewById(R.id.pb);
        actionButton = findViewById(R.id.actionButton);
        downloadFab = findViewById(R.id.floating_action_button);
        appBar = findViewById(R.id.appBar);
        // The download fab starts hidden whenever filePath names a ".jpg" or ".gif", or videoCoverSrc is null or
        // empty. The tap handler below re-applies a similar but not identical rule.
        if (pinterestFile.filePath.contains(".jpg") || pinterestFile.filePath.contains(".gif") || pinterestFile.videoCoverSrc == null || pinterestFile.videoCoverSrc.equalsIgnoreCase("")) {
            downloadFab.hide();
        }
        // Preloads the interstitial without showing it, so the first showInterstitialAd call can
        // display it at once.
        initInterstitialAd(false);
        imageUrl = pinterestFile.filePath;
        try {
            // JSON parsing runs before the API check, so a bad others value throws here even below
            // API 29. imageUrl was already set to filePath on the line above, so it stays valid.
            JSONArray jsonArray = new JSONArray(pinterestFile.others);
            // Below API 29, the image is loaded from filePath. From API 29, it is loaded from the first
            // element of the JSON array in others. If others fails to parse or is empty, the exception is
            // logged and imageUrl keeps the value of filePath.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                imageUrl = pinterestFile.filePath;
            } else {
                resolvedUrl = jsonArray.get(0).toString();
                imageUrl = resolvedUrl;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The video-thumbnail flag overrides both choices above, so videoCoverSrc is loaded even if it is
        // null.
        if (isVideoThumbnail) {
            imageUrl = pinterestFile.videoCoverSrc;
        }
        // Whether to use the GIF view is chosen by filePath, even when imageUrl came from others or videoCoverSrc.
        if (pinterestFile.filePath.contains(".gif")) {
            fullImageViewGif.setVisibility(View.VISIBLE);
            fullImageView.setVisibility(View.GONE);
            // The GIF is requested as a Drawable so it can animate. GifLoopTarget receives the
            // view and the value 20; currentBitmap is not filled on this path.
            RequestManager gifGlide = Glide.with(this);
            // request that loads the GIF as a drawable
            RequestBuilder<Drawable> gifGlideRequest = gifGlide.asDrawable();
            gifGlideRequest = gifGlideRequest.load(imageUrl);
            gifGlideRequest.into(new GifLoopTarget(fullImageViewGif, 20));
        } else {
            fullImageViewGif.setVisibility(View.GONE);
            fullImageView.setVisibility(View.VISIBLE);
            RequestManager bitmapGlide = Glide.with(this);
            RequestBuilder<Bitmap> bitmapRequest = bitmapGlide.asBitmap();
            bitmapRequest.load(imageUrl);
            // skipMemoryCache(true) makes Glide skip its memory cache for this bitmap. The
            // CustomTarget keeps the loaded bitmap in currentBitmap as well as showing it.
            bitmapRequest.apply(new RequestOptions()
                            .skipMemoryCache(true))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap bitmap = resource;
                            fullImageView.setImageBitmap(bitmap);
                            currentBitmap = bitmap;
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Only the view is reset here; currentBitmap keeps whatever reference
                            // it already holds.
                            fullImageView.setImageDrawable(null);
                        }
                    });
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the image toggles the app bar and hides the fab with it, giving an unobstructed
        // view.
        fullImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appBar.getVisibility() == View.VISIBLE) {
                    appBar.setVisibility(View.GONE);
                    downloadFab.hide();
                } else {
                    appBar.setVisibility(View.VISIBLE);
                    // Showing the bars again brings the fab back for anything whose filePath lacks
                    // ".jpg", including GIFs. For ".jpg" items, the fab stays hidden only when videoCoverSrc
                    // is null or empty.
                    if (!pinterestFile.filePath.contains(".jpg")) {
                        downloadFab.show();
                    } else {
                        if (pinterestFile.videoCoverSrc == null || pinterestFile.videoCoverSrc.equalsIgnoreCase("")) {
                            downloadFab.hide();
                        }
                    }
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Same three-way split as shareToApp, but with no target package, with the
                // description added as EXTRA_TEXT, and with no catch if no app can handle it.
                if (pinterestFile.filePath.contains(".mp4")) {
                    String savePath = saveBitmapToGallery(currentBitmap);
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Uri.fromFile(new File(savePath)) : Uri.parse(savePath));
                    intent.putExtra(Intent.EXTRA_TEXT, pinterestFile.description);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent = Intent.createChooser(intent, "Share image using");
                } else {
                    String pathImg = "";
                    if (pinterestFile.filePath.contains(".jpg")) {
                        try {
                            JSONArray jsonArray = new JSONArray(pinterestFile.others);
                            pathImg = jsonArray.get(0).toString();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Uri.fromFile(new File(pinterestFile.filePath)) : Uri.parse(pathImg));
                        intent.putExtra(Intent.EXTRA_TEXT, pinterestFile.description);
                        intent.setType("image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent = Intent.createChooser(intent, "Share image using");
                    } else {
                        try {
                            JSONArray jsonArray = new JSONArray(pinterestFile.others);
                            pathImg = jsonArray.get(0).toString();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Uri.fromFile(new File(pinterestFile.filePath)) : Uri.parse(pathImg));
                        intent.putExtra(Intent.EXTRA_TEXT, pinterestFile.description);
                        intent.setType("image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent = Intent.createChooser(intent, "Share image using");
                    }

                }
                // Request code 230 makes onActivityResult show the interstitial when the user
                // comes back from the chooser. With no app able to handle the chooser, this call
                // throws inside the click handler.
                startActivityForResult(intent, 230);
            }
        });
        visitSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    // Uri.parse is given pinterestFile.link as is. Only ActivityNotFoundException
                    // is caught here, which produces the no_app_found toast.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pinterestFile.link));
                    // Uses the same request code 230 as share, so returning from the browser also
                    // triggers the interstitial.
                    startActivityForResult(intent, 230);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FullScreenShow.this, R.string.no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        });

        copyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A null pinterestFile or description is checked or caught, so a bad item only
                    // logs or shows no_info and never crashes.
                    if (pinterestFile != null && !pinterestFile.description.equalsIgnoreCase("")) {
                        ClipboardManager clipboard = (ClipboardManager)
                                getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies title and description joined by one space, but the emptiness check looks only
                        // at description.
                        ClipData clip = ClipData.newPlainText("desc", pinterestFile.title + " " + pinterestFile.description);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                        Toast.makeText(FullScreenShow.this, getString(R.string.copied), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(FullScreenShow.this, getString(R.string.no_info), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        copyTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (pinterestFile != null && !pinterestFile.description.equalsIgnoreCase("")) {
                        StringBuilder result;
                        // The group captures a "#" followed by one or more word characters. For
                        // example "Nice #cat and #dog2!" yields "#cat #dog2 ", with a trailing
                        // space.
                        String patternStr = "(#\\w+)";
                        Pattern pattern = Pattern.compile(patternStr);
                        Matcher matcher = pattern.matcher(pinterestFile.description);
                        result = new StringBuilder();
                        while (matcher.find()) {
                            result.append(matcher.group(1));
                            result.append(" ");
                        }
                        // Trimming is only for the emptiness test; the clip keeps the trailing
                        // space. A description with no hashtags shows no_info.
                        if (!result.toString().trim().equalsIgnoreCase("")) {
                            ClipboardManager clipboard = (ClipboardManager)
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("hashtag", result.toString());
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                            }
                            Toast.makeText(FullScreenShow.this, getString(R.string.copied), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(FullScreenShow.this, getString(R.string.no_info), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(FullScreenShow.this, getString(R.string.no_info), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        downloadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fab hides itself first, so the user cannot start the same download twice
                // from one tap. The tap handler may show it again later.
                downloadFab.hide();
                // Only a non-empty videoCoverSrc that does not contain ".mp4" is downloaded. Null, empty or
                // ".mp4" values show the cannot-download toast instead.
                if (pinterestFile.videoCoverSrc != null && !pinterestFile.videoCoverSrc.equalsIgnoreCase("") && !pinterestFile.videoCoverSrc.contains(".mp4")) {
                    downloadingLayout.setVisibility(View.VISIBLE);
                    // Passing true shows a loaded interstitial at once or loads a new one that
                    // appears as soon as it is ready.
                    showInterstitialAd(true);
                    // downloadFile is a copy of pinterestFile, so the shown item keeps its own
                    // fields for the fab toggle, share and menu.
                    Parcel parcel = Parcel.obtain();
                    pinterestFile.writeToParcel(parcel, 0);
                    // Rewinding to position 0 is required, because writeToParcel leaves the
                    // position at the end and createFromParcel would otherwise read nothing.
                    parcel.setDataPosition(0);
                    downloadFile = PinterestFile.CREATOR.createFromParcel(parcel);
                    parcel.recycle();
                    // All three URL fields point at the cover image, so whichever one the
                    // downloader uses, it fetches the same picture.
                    downloadFile.url = pinterestFile.videoCoverSrc;
                    downloadFile.hdUrl = pinterestFile.videoCoverSrc;
                    downloadFile.sdUrl = pinterestFile.videoCoverSrc;
                    downloadFile.videoCoverSrc = pinterestFile.videoCoverSrc;
                    // ext ".jpg" and isVideo false mark the copy as an image download whatever the
                    // shown item was.
                    downloadFile.ext = ".jpg";
                    downloadFile.isVideo = false;
                    // A millisecond timestamp, e.g. 1700000000000, gives each download started
                    // from this screen a distinct value in id.
                    downloadFile.id = "" + new Date().getTime();
                    // These fields are emptied so values copied from the shown item do not carry
                    // over into the new download record.
                    downloadFile.filePath = "";
                    downloadFile.fileSize = "";
                    downloadFile.duration = "";
                    ArrayList<PinterestFile> downloadFiles = new ArrayList<>();
                    downloadFiles.add(downloadFile);
                    // The helper takes a list; here it always holds exactly one item.
                    DownloadHelper.startDownload(downloadFiles);
                } else {
                    Toast.makeText(FullScreenShow.this, getString(R.string.cannot_download), Toast.LENGTH_LONG).show();
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is themed with R.style.menuStyle by wrapping the activity in a
                // ContextThemeWrapper, anchored to the more button.
                final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(FullScreenShow.this, R.style.menuStyle);
                PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, more);
                try {
                    // Searches PopupMenu's declared fields for "mPopup" and calls
                    // setForceShowIcon(true) on it by reflection so the menu shows item icons. If
                    // the field or method is absent, the exception is only logged and the menu
                    // still opens.
                    for (Field field : popupMenu.getClass().getDeclaredFields()) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popupMenu);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                popupMenu.getMenuInflater().inflate(R.menu.post_mune, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.setAsWallpaper) {
                            try {
                                // A missing bitmap is decoded from imageUrl and cached in
                                // currentBitmap, so later wallpaper or share actions reuse it.
                                if (currentBitmap == null) {
                                    currentBitmap = DownloadHelper.decodeBitmap(imageUrl);
                                }
                                if (currentBitmap != null) {
                                    WallpaperManager myWallpaperManager
                                            = WallpaperManager.getInstance(FullScreenShow.this);

                                    try {
                                        // The toast after a success returns early. A null bitmap
                                        // or an IOException falls through to the can-not-set
                                        // toast.
                                        myWallpaperManager.setBitmap(currentBitmap);
                                        Toast.makeText(FullScreenShow.this, R.string.wall_update, Toast.LENGTH_LONG).show();
                                        return true;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                Toast.makeText(FullScreenShow.this, "Can not set this image as wallpaper, try another one!.", Toast.LENGTH_LONG).show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Each handled item returns true so the menu consumes the click, and
                            // unknown ids below do the same.
                            return true;
                        } else if (itemId == R.id.shareFB) {
                            // shareToApp with true targets the first package it sets; false, on
                            // the next item, targets the other one.
                            shareToApp(pinterestFile, true);
                            return true;
                        } else if (itemId == R.id.repostIG) {
                            shareToApp(pinterestFile, false);
                            return true;
                        } else if (itemId == R.id.copy_url) {
                            try {
                                String toastText = "";
                                // Copies the post link. An empty link shows the no-info toast.
                                if (pinterestFile != null && !pinterestFile.link.equalsIgnoreCase("")) {
                                    ClipboardManager clipboard = (ClipboardManager)
                                            getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("pinterestPostURL", pinterestFile.link);
                                    if (clipboard != null) {
                                        clipboard.setPrimaryClip(clip);
                                    }
                                    toastText = getString(R.string.copied);
                                } else {
                                    toastText = getString(R.string.no_info);
                                }
                                Toast.makeText(FullScreenShow.this, toastText, Toast.LENGTH_LONG).show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return true;
                        }
                        // Ids not matched above are still reported as handled.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        // Emptying the container first means it holds only this AdView, even if onCreate runs
        // again.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Before layout the container is usually 0 px wide, so the screen width is used instead.
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, which the adaptive banner size needs; for example 1080 px at
        // density 2.75 gives 392.7, cast down to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.setAdListener(new FullScreenAdListener(this));
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        // The banner uses its own local AdRequest, separate from the adRequest field used by the
        // interstitial.
        adView.loadAd(adRequest);
    }

    /**
     * Writes a bitmap as a JPEG at quality 100 and returns where it went: on API 29 and above a
     * MediaStore row under Pictures/PinterestDownloads and its content Uri string, below that a
     * file in the public Pictures directory and its path. Names follow "image_" plus the
     * millisecond time, e.g. image_1700000000000.jpg. If building the return value fails, "" is
     * returned.
     */
    public final String saveBitmapToGallery(Bitmap bitmap) {
        OutputStream fOutputStream = null;
        File file = null;
        Uri pathUri = null;
        String srcPath = "";
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                final ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "image_" + new Date().getTime() + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/PinterestDownloads/");
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                pathUri = imageUri;
                // On API 29 and above the item is created through the ContentResolver.
                // requireNonNull throws if the insert returned no Uri, and that is caught below.
                fOutputStream = resolver.openOutputStream(Objects.requireNonNull(imageUri));
            } else{
                String sdImagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString();

                file = new File(sdImagesDir,"image_"+new Date().getTime()+".jpg");

                fOutputStream = new FileOutputStream(file);
            }
            // If compress throws, the stream is closed in the catch below. The exception is only
            // logged.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            assert fOutputStream != null;
            fOutputStream.close();
        } catch (IOException e) {
            // An IOException is only logged and the stream is not closed in this branch.
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                fOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The path is built in a separate try, so it is still attempted after a failed write.
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // DownloadHelper.getPathFromUri is used only for this log line; the returned value
                // is the content Uri string itself.
                Log.i("FullScreenShow", "srcPath = " + pathUri + " -- realpath -- " + DownloadHelper.getPathFromUri(pathUri));
                srcPath = pathUri.toString();
            } else{
                Log.i("FullScreenShow", "srcPath = " + file.getPath());
                srcPath = file.getPath();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return srcPath;
    }

    /**
     * With isShowOnDownload true, a loaded ad is shown every time, whatever interstitialShown
     * says. With false, a show happens only while interstitialShown is still false. If no ad is
     * loaded, a new one is requested with show true; that path shows the ad without setting
     * interstitialShown.
     */
    public final void showInterstitialAd(boolean isShowOnDownload) {
        if (isShowOnDownload) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialShown = true;
                interstitialAd.show();
            } else {
                initInterstitialAd(true);
            }
        } else {
            if (!interstitialShown) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialShown = true;
                    interstitialAd.show();
                } else {
                    initInterstitialAd(true);
                }
            }
        }
    }

    /**
     * return from share composer activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The result code is not checked, so returning with request code 230 shows the
            // interstitial whether or not the share went through.
            if (requestCode == 230) {// if come from share composer
                Log.i("MainActivity", "return from tweet composer");
                showInterstitialAd(true);
            } else {// if come from other
                Log.i("MainActivity", "share not success");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // The banner is destroyed before the super call, so it is not left holding this activity
        // after it closes.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner before the activity itself pauses; onResume resumes it after
            // super.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume records this screen in the shared static MyApplication.currentActivity,
        // replacing whatever activity was stored there.
        MyApplication.currentActivity = this;
        if (adView != null) {
            adView.resume();
        }
    }
}
