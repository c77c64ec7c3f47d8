/*
 * Robolectric tests for downloading a pin from the link tab: a link typed or pasted is checked,
 * read from the local test site behind host.site, saved, and listed as completed. Each test that
 * needs the app builds a fresh AppHost, and the @After hook stops its site. The static helpers
 * shows and press are also imported by ListTest; shows searches a dialog's views for text, and
 * press types a link, taps download and returns the latest toast. The later tests call the code
 * below the UI directly: PinFetcher's parsing, SavedRecordingsHelper's queries, ResolveUrlTask,
 * and DownloadHelper's speed text and file naming.
 */
package com.midanix.videodownloaderforpinterest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import app.download.*;
import app.download.list.FileAdapter;
import c.j.a.db.SavedRecordingsHelper;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;
import com.tonyodev.fetch2.Download;
import java.io.File;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** Job 6 (download a pin from the link tab) and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Assigned only by tests that need the app; stop() checks it for null, so pinPageFallbacks,
     * which never builds one, still passes teardown.
     */
    AppHost host;

    /**
     * True only while the dialog is showing and at least one view in its window has text
     * containing the given text, ignoring case, as FIND_VIEWS_WITH_TEXT matches.
     */
    static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return dialog.isShowing() && !found.isEmpty();
    }

    /**
     * Returns the newest toast of the whole run, so it is compared right after a click that is
     * expected to show one.
     */
    static String press(MainActivity main, String link) {
        ((EditText) main.findViewById(R.id.editText)).setText(link);
        main.findViewById(R.id.download).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @After
    public void stop() {
        if (host != null) host.site.stop();
    }

    @Test
    public void linkTabDownloadsPins() throws Exception {
        MainActivity main = (host = new AppHost()).main();
        // An empty field and text with no link each get their own toast message.
        assertEquals(main.getString(R.string.paste_url_first), press(main, ""));
        assertEquals(main.getString(R.string.not_valid), press(main, "a recipe for soup"));

        // A real pin link opens a progress dialog saying the URL is being checked, and that dialog
        // must be closed once the file is saved.
        press(main, host.site.pinLink("1001"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(shows(progress, main.getString(R.string.checking_url)));
        host.waitFor(() -> AppHost.saved(main, "1001") != null, 30);
        assertFalse(progress.isShowing());
        // After saving, the pager is on page index 1, where the list text has the completed header
        // followed by a row starting with image_.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(AppHost.screen(main).contains(main.getString(R.string.completed) + "\n  image_"));
        PinterestFile image = AppHost.saved(main, "1001");
        // 225 bytes is the full body the site serves for pin 1001, so the whole file was written.
        assertEquals(225, new File(image.filePath).length());
        // The media-store copy worked here, so the record's URI is a content URI;
        // failedCopyKeepsTheDownload shows the file: fallback.
        assertTrue(FileAdapter.getContentUri(image).startsWith("content://media/"));

        // a short link on the clipboard, through the paste button
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", host.site.shortLink("2001")));
        // The paste button reads the clipboard itself; the short link leads to pin 2001, a video
        // whose body is 1695 bytes.
        main.findViewById(R.id.paste).performClick();
        host.waitFor(() -> AppHost.saved(main, "2001") != null, 30);
        assertTrue(AppHost.saved(main, "2001").isVideo);
        assertEquals(1695, new File(AppHost.saved(main, "2001").filePath).length());
        // Two downloads have finished and two notifications are posted; the later one has the
        // download-completed title.
        List<Notification> posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, posted.size());
        assertEquals(main.getString(R.string.download_completed), posted.get(1).extras.getString(Notification.EXTRA_TITLE));

        // Asking for pin 1001 again brings up the already-exists dialog.
        press(main, host.site.pinLink("1001"));
        host.waitFor(() -> shows(ShadowDialog.getLatestDialog(), main.getString(R.string.already_exist)), 20);
    }

    @Test
    public void failedCopyKeepsTheDownload() throws Exception {
        MainActivity main = (host = new AppHost()).main();
        // The parent folders are created first, so createNewFile can succeed and its assert holds.
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/PinterestDownloads");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // a file where the media store's folder goes: the copy can't be written
        press(main, host.site.pinLink("1001"));
        host.waitFor(() -> AppHost.saved(main, "1001") != null, 30);
        PinterestFile image = AppHost.saved(main, "1001");
        // The download still completes at full length, and the record's URI falls back to a file:
        // URI.
        assertEquals(225, new File(image.filePath).length());
        assertTrue(FileAdapter.getContentUri(image).startsWith("file:"));
    }

    /**
     * Wraps the given data fields in the resourceResponses[0].response.data envelope that
     * parseJsonPins reads.
     */
    static String json(String data) {
        return "{\"resourceResponses\":[{\"response\":{\"data\":{" + data + "}}}]}";
    }

    @Test
    public void pinPageFallbacks() {
        // cleanUrl turns &amp; back into & and cuts the trailing sent/?invite_code=a part.
        assertEquals("https://h/pin/5/?a=1&b=2", PinFetcher.cleanUrl("https://h/pin/5/?a=1&amp;b=2sent/?invite_code=a"));
        // onPinsReady is left empty because this test only calls the parse methods directly.
        PinFetcher fetcher = new PinFetcher() {
            public void onPinsReady(List<PinterestFile> pins) {
            }
        };
        // These page_metadata tags supply the image, link and title when the pin data lacks them.
        String meta = "\"page_metadata\":{\"metatags\":{\"og:image\":\"http://h/a.gif\",\"og:url\":\"http://h/pin/5/\",\"title\":\"Meta\"}}";
        // With an empty description and empty videos, the pin takes the og:image GIF as both url
        // and cover with ext .gif, takes closeup_unified_description as its description, prefers
        // the first breadcrumb over the meta title, and gets og:url as its link and id "0".
        PinterestFile pin = (PinterestFile) fetcher.parseJsonPins(json("\"description\":\"\",\"closeup_unified_description\":\"u\","
                + "\"videos\":{},\"pin_join\":{\"seo_breadcrumbs\":[{\"name\":\"crumb\"}]}," + meta)).get(0);
        assertEquals(Arrays.asList("http://h/a.gif", "http://h/a.gif", ".gif", false, "u", "crumb", "http://h/pin/5/", "0"),
                Arrays.asList(pin.url, pin.videoCoverSrc, pin.ext, pin.isVideo, pin.description, pin.title, pin.link, pin.id));
        // With only the meta tags present, the title falls back to the meta title.
        assertEquals("Meta", ((PinterestFile) fetcher.parseJsonPins(json(meta)).get(0)).title);
        // An id alone gives no pin, and HTML without the page state gives null instead of an empty
        // list.
        assertTrue(fetcher.parseJsonPins(json("\"id\":\"5\"")).isEmpty());
        assertNull(fetcher.parseHtmlPins("<html><body>no state</body></html>", ""));
    }

    /** SavedRecordingsHelper's queries, and ResolveUrlTask on a short link to a saved pin. */
    @Test
    public void savedPinAsksFirst() throws Exception {
        MainActivity main = (host = new AppHost()).main();
        List<String> got = new Vector<>();
        PinFetcher fetcher = new PinFetcher() {
            public void onPinsReady(List<PinterestFile> pins) {
                got.add(pins.get(0).id);
            }
        };
        SavedRecordingsHelper db = MyApplication.dbHelper;
        db.saveRecording("2001", "", ".mp4", "", "", "cy", true, "p2", "/s/b.mp4", "2", "9", "", "", "T2", "content://media/2");
        assertEquals(Arrays.asList(true, false), Arrays.asList(db.hasDownloadedItem("2001"), db.hasDownloadedItem("3001")));
        PinterestFile video = db.findByFilePath("/s/b.mp4");
        assertEquals(Arrays.asList("2001", true, "T2", "p2", "content://media/2"),
                Arrays.asList(video.downloadedItemId, video.isVideo, video.title, video.link, FileAdapter.getContentUri(video)));
        // updateRecording moves the record to a new file path and username, so the old path finds
        // nothing while the row id stays the same.
        db.updateRecording(video, "bo", "/s/c.mp4");
        assertNull(db.findByFilePath("/s/b.mp4"));
        assertEquals(Arrays.asList(video.id, "bo"), Arrays.asList(db.findByFilePath("/s/c.mp4").id, db.findByFilePath("/s/c.mp4").username));

        // The short link is resolved twice, the first time declined and the second time accepted;
        // each time pin 2001 is found already saved, so the dialog is shown and the callback has
        // not been called before the button is pressed.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            new ResolveUrlTask(fetcher, host.site.shortLink("2001"), main).run();
            host.idle();
            AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(shows(asked, main.getString(R.string.already_exist)));
            assertTrue(got.isEmpty());
            asked.getButton(button).performClick();
        }
        // "download" reads the page the short link led to
        host.waitFor(() -> !got.isEmpty(), 20);
        // Only the accepted run reached onPinsReady, and it did so once, with pin 2001.
        assertEquals(Collections.singletonList("2001"), got);
    }

    @Test
    public void speedTextAndFileNames() throws Exception {
        MainActivity main = (host = new AppHost()).main();
        String speeds = "";
        // -1 gives empty text, 999 stays in B/s, 2500 becomes 2.5 KB/s and 1500000 becomes 1.5
        // MB/s, so the units step by 1000.
        for (long speed : new long[]{-1, 999, 2500, 1500000}) speeds += DownloadHelper.formatSpeed(main, speed) + ";";
        assertEquals(";999 B/s;2.5 KB/s;1.5 MB/s;", speeds);
        // The name counter is stored under fileName in the AwesomeWallpapers preferences; starting
        // it at 5 lets the test trace one step per download.
        SharedPreferences prefs = main.getSharedPreferences("AwesomeWallpapers", 0);
        prefs.edit().putInt("fileName", 5).commit();
        long before = System.currentTimeMillis();
        String[] names = {"image_.gif", "image_.jpg", "video_.mp4"};
        // Each expected name is the prefix plus the extension; substring(6) of image_.gif is .gif.
        // Only the queued names are checked, not the bodies.
        for (String name : names) {
            PinterestFile pin = new PinterestFile();
            pin.ext = name.substring(6);
            pin.url = host.site.base + "/none" + pin.ext;
            pin.isVideo = name.startsWith("video");
            DownloadHelper.startDownload(Collections.singletonList(pin));
        }
        long after = System.currentTimeMillis();
        // An empty list gives the not-valid toast and does not move the counter, so the three
        // downloads took it from 5 to 8.
        DownloadHelper.startDownload(new ArrayList<>());
        assertEquals("Not valid video URL, Please try another one.", ShadowToast.getTextOfLatestToast());
        assertEquals(8, prefs.getInt("fileName", 0));

        List<Download> group = new ArrayList<>();
        // getDownloadsInGroup answers through a callback, so idle() runs before group is read.
        MyApplication.getFetchInstance().getDownloadsInGroup(app.urldownload.FilesFragment.groupId, group::addAll);
        host.idle();
        for (int i = 0; i < 3; i++) {
            String name = new File(group.get(i).getFile()).getName();
            // A name is image_<number>.gif, where the number is the clock plus the counter, which
            // is 5, 6 and 7 for the three files; taking away 5+i must give a time inside the loop,
            // and removing the number's digits must give back the expected name.
            long number = Long.parseLong(name.substring(6, name.length() - 4)) - 5 - i;
            assertEquals(names[i], name.replace("" + (number + 5 + i), ""));
            assertTrue(name, number >= before && number <= after);
        }
    }
}
