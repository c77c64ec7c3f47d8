/*
 * Robolectric tests for FullScreenShow, run with native graphics so that layouts and images have
 * real sizes. The first test opens saved pins from the list, checks the GIF loop limit, checks
 * that the toolbar fits on two screen sizes, and exercises the tap-to-hide bar, the wallpaper
 * action and the visit-site action. The second test downloads a video's cover image, then points
 * the cover at a raw socket server it controls to drive the download button through queued, paused
 * and failed states. A fresh AppHost is built before each test and its site is stopped after, and
 * main must be set by host.download before open() is used.
 */
package com.midanix.videodownloaderforpinterest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.*;
import android.database.Cursor;
import android.view.*;
import android.widget.*;


import app.download.list.OpenFileClickListener;
import app.urldownload.FilesFragment;
import com.tonyodev.fetch2.Fetch;
import c.j.a.db.SavedRecordingsHelper;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.midanix.videodownloaderforpinterest.activity.*;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;
import com.tonyodev.fetch2.Download;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 13: the full-screen image screen, and its download button's states. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenTest {
    AppHost host;
    MainActivity main;

    @Before
    public void host() throws Exception {
        host = new AppHost();
    }

    @After
    public void stop() {
        host.site.stop();
    }

    /** Taps the pin's row. */
    FullScreenShow open(String pin) {
        // Runs the row's click listener directly with a null view, then casts whatever
        // host.settle() returns to FullScreenShow.
        new OpenFileClickListener(main.filesFragment.adapter, AppHost.saved(main, pin)).onClick(null);
        return (FullScreenShow) host.settle();
    }

    @Test
    public void imageAndGifShown() {
        main = host.download("1001", "1002");
        assertTrue(host.start(new Intent(host.app, FullScreenShow.class)).isFinishing()); // no file given
        ImageView gif = open("1002").findViewById(R.id.fullViewImageGif);
        // The image loads asynchronously, so the test waits for a running GifDrawable; its loop
        // limit is read from the private maxLoopCount field and must be 20.
        host.waitFor(() -> gif.getDrawable() instanceof GifDrawable && ((GifDrawable) gif.getDrawable()).isRunning(), 20);
        assertEquals(20, (int) ReflectionHelpers.getField(gif.getDrawable(), "maxLoopCount"));

        for (String phone : new String[]{"w320dp-h640dp", "w411dp-h891dp-xxhdpi"}) { // the bar's buttons fit on screen
            // A qualifier change applies to activities opened after it, so the screen is reopened
            // for each size, and every button needs a nonzero width and a right edge inside its
            // parent.
            RuntimeEnvironment.setQualifiers(phone);
            FullScreenShow shown = open("1001");
            for (int id : new int[]{R.id.close, R.id.share, R.id.visit_site, R.id.copy_all, R.id.copy_tags, R.id.more}) {
                View button = shown.findViewById(id);
                assertTrue(phone, button.getWidth() > 0 && button.getRight() <= ((View) button.getParent()).getWidth());
            }
        }
        FullScreenShow screen = open("1001");
        ImageView image = screen.findViewById(R.id.fullViewImage);
        host.waitFor(() -> image.getDrawable() != null, 20);
        // Each tap on the image toggles the app bar: the first tap hides it and the second shows
        // it again.
        image.performClick();
        assertEquals(View.GONE, screen.appBar.getVisibility());
        image.performClick();
        assertEquals(View.VISIBLE, screen.appBar.getVisibility());
        screen.findViewById(R.id.more).performClick(); // the menu's "set as wallpaper"
        host.idle();
        // The popup menu has no activity handle, so the newest window in WindowManagerGlobal's
        // private view list is walked down through first children to its ListView, and item 0 is
        // clicked.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View view = windows.get(windows.size() - 1);
        while (!(view instanceof ListView)) view = ((ViewGroup) view).getChildAt(0);
        ((ListView) view).performItemClick(null, 0, 0);
        // The exact bitmap the screen shows is the one WallpaperManager received.
        assertSame(screen.currentBitmap, shadowOf(WallpaperManager.getInstance(host.app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(host.app.getString(R.string.wall_update), ShadowToast.getTextOfLatestToast());
        shadowOf(host.app).checkActivities(true); // no app opens the post's link: a toast
        screen.findViewById(R.id.visit_site).performClick();
        assertEquals(host.app.getString(R.string.no_app_found), ShadowToast.getTextOfLatestToast());
    }

    /** The action button (true) or the progress circle shown. */
    void shows(FullScreenShow screen, boolean action) {
        // Idles first so that queued UI updates from download callbacks land before the two
        // visibilities, which are always opposite, are read.
        host.idle();
        assertEquals(action ? View.VISIBLE : View.GONE, screen.actionButton.getVisibility());
        assertEquals(action ? View.GONE : View.VISIBLE, screen.progressBar.getVisibility());
    }

    @Test
    public void coverDownloadAndButtonStates() throws Exception {
        // Opening a video pin with isVideo true makes the floating button download the cover image
        // instead of the video.
        main = host.download("2001");
        PinterestFile video = AppHost.saved(main, "2001");
        String link = video.videoCoverSrc;
        FullScreenShow screen = (FullScreenShow) host.start(new Intent(host.app, FullScreenShow.class)
                .putExtra("pinterestFile", video).putExtra("isVideo", true)); // the list's "view picture"
        assertTrue(screen.downloadFab.isOrWillBeShown());
        screen.downloadFab.performClick();
        host.idle();
        assertEquals(View.VISIBLE, screen.downloadingLayout.getVisibility());
        // Progress reaches 100, then host.later(2) lets the downloading strip hide.
        host.waitFor(() -> screen.progressBar.progress == 100, 20);
        host.later(2);
        assertEquals(View.GONE, screen.downloadingLayout.getVisibility());
        assertTrue(screen.pinterestFile.filePath.endsWith(".mp4")); // the shown video keeps its own file
        // The cover is saved as its own record, whose url is the cover link and whose file is 223
        // bytes.
        try (Cursor saved = new SavedRecordingsHelper(host.app).getReadableDatabase()
                .rawQuery("SELECT file_path FROM saved_recordings WHERE url = ?", new String[]{link})) {
            assertTrue(saved.moveToFirst());
            assertEquals(223, new File(saved.getString(0)).length()); // cover.jpg
        }

        // the button's states: a cover server that holds each request unanswered (the download runs on), or answers 404
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        List<Socket> held = new CopyOnWriteArrayList<>();
        boolean[] notFound = {false};
        new Thread(() -> {
            try {
                // Every accepted socket is kept open and never answered; while notFound is set,
                // new requests get an empty 404 instead.
                for (Socket socket; (socket = server.accept()) != null; held.add(socket)) {
                    if (notFound[0]) socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nConnection: close\r\nContent-Length: 0\r\n\r\n".getBytes());
                }
            } catch (IOException ignored) {
            }
        }).start();
        // With the cover pointed at this server, the next download stalls, so the test sets its
        // state itself.
        screen.pinterestFile.videoCoverSrc = "http://127.0.0.1:" + server.getLocalPort() + "/cover.jpg";
        screen.downloadFab.performClick();
        shows(screen, false); // queued
        List<Download> group = new ArrayList<>();
        Fetch fetch = MyApplication.getFetchInstance();
        fetch.getDownloadsInGroup(FilesFragment.groupId, group::addAll);
        host.idle();
        // This id is the one paused, resumed and finally removed below.
        int id = group.get(0).getId();

        fetch.pause(id); // paused: the button resumes
        shows(screen, true);
        screen.actionButton.performClick();
        shows(screen, false);

        notFound[0] = true; // failed: the button retries
        // Closing the held sockets ends the stalled transfer, and any new request now gets 404, so
        // the test waits for the failed state's button.
        for (Socket socket : held) socket.close();
        host.waitFor(() -> screen.actionButton.getVisibility() == View.VISIBLE, 10);
        shows(screen, true);
        // Cleared again so that the retry stalls and the progress circle is shown.
        notFound[0] = false;
        screen.actionButton.performClick();
        shows(screen, false);
        // Removing the download and closing the server ends the stalled transfer before the next
        // test.
        fetch.remove(id);
        server.close();
    }
}
