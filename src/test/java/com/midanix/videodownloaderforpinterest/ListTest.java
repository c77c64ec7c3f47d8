/*
 * Robolectric tests for the downloads list in FilesFragment: paging of saved records, live rows
 * that follow Fetch downloads through pause, resume, retry, parse-again and delete, and the
 * mapping from a download's status to the row's button and click listeners. Rows are found in
 * adapter.items by download URL. shown() lets the RecyclerView lay out before it looks up the view
 * holder, and menu() drives a row's popup through the window list and confirms the dialog that
 * follows, using DownloadTest's shows(). A local HttpServer serves one image on paths that stall,
 * fail once or always fail.
 */
package com.midanix.videodownloaderforpinterest;

import static com.midanix.videodownloaderforpinterest.DownloadTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.*;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import app.download.DownloadHelper;
import app.download.list.*;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;
import com.sun.net.httpserver.HttpServer;
import com.tonyodev.fetch2.Download;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 7 (the downloads list) and FileAdapter's status switch. */
@RunWith(RobolectricTestRunner.class)
public class ListTest {
    /**
     * Every test must set this, because stop() calls host.site.stop() without a null check.
     */
    AppHost host;
    MainActivity main;
    /**
     * Only progressRowsFollowTheDownload starts a server, so stop() checks it for null.
     */
    HttpServer server;

    @After
    public void stop() {
        host.site.stop();
        if (server != null) server.stop(0);
    }

    @Test
    public void pagesOfTen() throws Exception {
        host = new AppHost();
        // Twelve saved records, with ids 0 to 11.
        for (int i = 0; i < 12; i++) {
            MyApplication.dbHelper.saveRecording("" + i, "", ".jpg", "", "", "", false, "", "/s/" + i + ".jpg", "1", "0", "", "", "", "");
        }
        app.urldownload.FilesFragment list = host.main().filesFragment;
        // The first page holds a completed header and ten records, 11 items in all, with more
        // pages left.
        assertEquals(Arrays.asList(host.app.getString(R.string.completed), 11, false), Arrays.asList(list.adapter.items.get(0), list.adapter.items.size(), list.isLastPage));
        // Scrolling far down loads the next page, after which the list is on its last page.
        list.recyclerView.scrollBy(0, 5000);
        host.later(1);
        Set<Object> rows = new HashSet<>();
        // Records are reduced to their ids in a set, so a size of 13 means the header and all 12
        // records appear.
        for (Object item : list.adapter.items) rows.add(item instanceof PinterestFile ? ((PinterestFile) item).downloadedItemId : item);
        assertEquals(13, rows.size());
        assertTrue(list.isLastPage);
    }

    List<Object> items() {
        return main.filesFragment.adapter.items;
    }

    /**
     * Returns the first live download row with this URL, or null once that row has left the list.
     */
    FileAdapter.DownloadItem row(String url) {
        for (Object item : items()) {
            if (item instanceof FileAdapter.DownloadItem && ((FileAdapter.DownloadItem) item).download.getUrl().equals(url)) return (FileAdapter.DownloadItem) item;
        }
        return null;
    }

    int status(String url) {
        // Returns the ordinal of Fetch's Status, or -1 when there is no row; the waits below read
        // 3 as PAUSED and 6 as FAILED.
        return row(url) == null ? -1 : row(url).download.getStatus().ordinal();
    }

    /** The row as the list shows it. */
    FileAdapter.DownloadViewHolder shown(String url) {
        host.later(1);
        // Rows shift as downloads come and go, so the position is looked up again after layout.
        return (FileAdapter.DownloadViewHolder) main.filesFragment.recyclerView.findViewHolderForAdapterPosition(items().indexOf(row(url)));
    }

    /**
     * Queues one .jpg pin at the given url; its link is the site's page for pin 1002, which parse
     * again later copies and reads.
     */
    void start(String url, String pinId) {
        PinterestFile pin = new PinterestFile();
        pin.id = pinId;
        pin.url = url;
        pin.ext = ".jpg";
        pin.link = host.site.pinLink("1002");
        DownloadHelper.startDownload(Collections.singletonList(pin));
    }

    /** Picks an item of the row's popup and confirms the dialog it opens, which must ask this question. */
    void menu(String url, int item, String question) {
        shown(url).moreButton.performClick();
        host.idle();
        // The popup is the newest window; the item's view is walked up to the child directly under
        // the ListView and clicked at that child's position.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ArrayList<View> found = new ArrayList<>();
        windows.get(windows.size() - 1).findViewsWithText(found, main.getString(item), View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!(view.getParent() instanceof ListView)) view = (View) view.getParent();
        ((ListView) view.getParent()).performItemClick(view, ((ListView) view.getParent()).getPositionForView(view), 0);
        host.idle();
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(asked, question));
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.idle();
    }

    @Test
    public void progressRowsFollowTheDownload() throws Exception {
        main = (host = new AppHost()).main();
        assertEquals(View.VISIBLE, main.filesFragment.emptyView.getVisibility());
        // Every path serves the same body, pin 1001's image from the test resources.
        byte[] body = java.nio.file.Files.readAllBytes(new File(getClass().getResource("/pins/1001/image.jpg").toURI()).toPath());
        // Completing hold releases the rest of /slow; completeOnTimeout caps the handler's wait at
        // 20 seconds.
        CompletableFuture<Void> hold = new CompletableFuture<>();
        // add() is true only the first time a path is seen, so /fail answers 404 once and is
        // served normally after that.
        Set<String> asked = ConcurrentHashMap.newKeySet();
        // /slow stops after 100 bytes until released, /fail fails once, /gone always
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath(), range = exchange.getRequestHeaders().getFirst("Range");
            // from is the digits of the Range header, so bytes=100- gives 100; a /slow request
            // from byte 0 sends 100 bytes and then waits.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", "")), held = path.equals("/slow") && from == 0 ? 100 : 0;
            // /gone, and /gone2 because it shares the prefix, always answer 404, and /fail answers
            // 404 on its first request; otherwise a ranged request gets 206 and a full one 200,
            // and the declared length is what remains after from.
            exchange.sendResponseHeaders(path.startsWith("/gone") || asked.add(path) && path.equals("/fail") ? 404 : from > 0 ? 206 : 200, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Writes the held 100 bytes or the remainder, so a request resumed at 100 gets
                // bytes 100 onward.
                out.write(body, from, held > 0 ? held : body.length - from);
                out.flush();
                if (held > 0) {
                    hold.completeOnTimeout(null, 20, TimeUnit.SECONDS).join();
                    out.write(body, held, body.length - held);
                }
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort(), slow = base + "/slow", fail = base + "/fail", gone = base + "/gone";

        start(slow, "a");
        start(fail, "b");
        // The wait ends when fail is FAILED and slow has any status past NONE.
        host.waitFor(() -> status(fail) == 6 && status(slow) > 0, 20);
        // Live rows sit under a downloading header at the top, and the empty view is hidden.
        assertEquals(main.getString(R.string.downloading_), items().get(0));
        assertEquals(View.GONE, main.filesFragment.emptyView.getVisibility());
        // pause, then resume: the file is finished from where it stopped
        shown(slow).actionButton.performClick();
        host.waitFor(() -> status(slow) == 3, 20);
        // Hold is released only after the pause, so the stalled first response ends and the
        // resumed request is served the rest.
        hold.complete(null);
        shown(slow).actionButton.performClick();
        // A finished download leaves the live rows and becomes a saved record of the full length.
        host.waitFor(() -> AppHost.saved(main, "a") != null && row(slow) == null, 20);
        assertEquals(body.length, new File(AppHost.saved(main, "a").filePath).length());
        // a tap on the failed row retries it
        shown(fail).itemView.performClick();
        host.waitFor(() -> AppHost.saved(main, "b") != null, 20);
        // With both downloads done, no live rows remain, so the downloading header is gone too.
        assertFalse(items().contains(main.getString(R.string.downloading_)));

        // the popup: parse again (the link copied and read again), delete
        start(gone, "c");
        // gone + 2 is /gone2, which also fails every time.
        start(gone + 2, "d");
        host.waitFor(() -> status(gone) == 6 && status(gone + 2) == 6, 20);
        // Parse again copies the pin link to the clipboard and reads it again, which saves pin
        // 1002 and drops the failed row.
        menu(gone, R.string.parse, main.getString(R.string.parse_again));
        assertEquals(host.site.pinLink("1002"), ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        host.waitFor(() -> AppHost.saved(main, "1002") != null && row(gone) == null, 30);
        // Delete's question names the row's file.
        menu(gone + 2, R.string.delete, main.getString(R.string.delete_title, new File(row(gone + 2).download.getFile()).getName()));
        host.waitFor(() -> row(gone + 2) == null && !items().contains(main.getString(R.string.downloading_)), 20);
    }

    @Test
    public void statusPicksTheRowButtons() throws Exception {
        FileAdapter adapter = (host = new AppHost()).main().filesFragment.adapter;
        // Each case lists a Fetch status ordinal, the expected action-button listener and the
        // expected row listener: 1 QUEUED, 2 DOWNLOADING, 3 PAUSED, 9 ADDED, 5 CANCELLED, 6
        // FAILED; 4 COMPLETED gets neither and a hidden button.
        Object[][] cases = {{1, PauseQueuedClickListener.class, null}, {2, PauseDownloadingClickListener.class, null}, {3, ResumePausedClickListener.class, null},
                {9, ResumeAddedClickListener.class, null}, {5, ParseClickListener.class, ReenableRetryListener.class},
                {6, ParseErrorClickListener.class, RetryClickListener.class}, {4, null, null}};
        for (Object[] want : cases) {
            FileAdapter.DownloadItem item = new FileAdapter.DownloadItem();
            // A dynamic proxy implements Download: getStatus returns the case's status,
            // getProgress returns 40 and every other method returns null.
            item.download = (Download) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Download.class},
                    (proxy, method, args) -> method.getName().equals("getStatus") ? com.tonyodev.fetch2.Status.values()[(int) want[0]] : method.getName().equals("getProgress") ? 40 : null);
            FileAdapter.DownloadViewHolder holder = new FileAdapter.DownloadViewHolder(View.inflate(host.current, R.layout.list_item_download, null));
            adapter.bindDownloadState(holder, item);
            View.OnClickListener button = shadowOf(holder.actionButton).getOnClickListener(), row = shadowOf(holder.itemView).getOnClickListener();
            // The status text reads 40% for every status, and the button is visible exactly when
            // it has a listener.
            assertEquals(Arrays.asList(want[1], want[2], want[1] == null ? View.GONE : View.VISIBLE, "40%"), Arrays.asList(button == null ? null : button.getClass(),
                    row == null ? null : row.getClass(), holder.actionButton.getVisibility(), holder.status.getText().toString()));
        }
    }
}
