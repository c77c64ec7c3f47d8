/*
 * Runs as the background step started by startFetch. It turns a pin.it short link into the full
 * pin url through the page's og:url meta tag, then checks the saved-downloads database for that
 * pin id. A new pin is fetched and handed to the fetcher's handleResult on this same thread. A
 * known pin instead gets a non-cancelable dialog, posted to the UI thread, whose buttons either
 * fetch again or end the flow.
 */
package app.download;

import android.content.Context;
import android.util.Log;

import c.j.a.db.SavedRecordingsHelper;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ResolveUrlTask implements Runnable {

    public final String url;
    public final PinFetcher fetcher;
    public final Context context;

    public ResolveUrlTask(PinFetcher fetcher, String url, Context context) {
        this.fetcher = fetcher;
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        String urlToUse = url;
        if (urlToUse.contains("pin.it")) {
            // short links are resolved through the og:url meta tag of the page
            try {
                Connection connection = Jsoup.connect(urlToUse);
                connection.timeout(15000);
                connection.maxBodySize(0);
                // Comment markers are stripped before parsing, so meta tags inside HTML comments
                // become real elements that select can find.
                String html = connection.get().html().replace("<!--", "").replace("-->", "");
                Document document = Jsoup.parse(html);
                if (document.head().html().contains("property=\"og:url\"")) {
                    ArrayList metaTags = document.head().select("meta[property=og:url]");
                    // If resolving fails, or the text matched without a meta element, urlToUse
                    // stays the short link.
                    urlToUse = PinFetcher.cleanUrl(metaTags.size() <= 0 ? urlToUse : ((Element) metaTags.get(0)).attr("content"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean alreadyExists;
        try {
            // If the helper cannot be created, hasDownloadedItem throws and the pin is fetched as new.
            if (MyApplication.dbHelper == null) {
                try {
                    MyApplication.dbHelper = new SavedRecordingsHelper(MyApplication.currentActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // the pin id is the path part after "pin/"
            alreadyExists = MyApplication.dbHelper.hasDownloadedItem(urlToUse.substring(urlToUse.lastIndexOf("pin/") + 4).replace("/", ""));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in the lookup treats the pin as new, so it is fetched.
            alreadyExists = false;
        }
        if (!alreadyExists) {
            try {
                List pins = PinFetcher.fetchPins(fetcher, urlToUse);
                fetcher.handleResult(pins);
                // Logs the url as given, not the resolved one.
                Log.i("txt", "url = " + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The builder is prepared on this worker thread, but create() and show() run on the UI
            // thread through runOnUiThread.
            String cancelText = context.getString(R.string.cancel);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.already_exist);
            // not cancelable
            builder.setCancelable(false);
            // Since back cannot close this dialog, the flow ends only through a button. Download
            // starts a new fetch thread; Cancel sends an empty list, so handleResult closes the
            // progress dialog and releases the wake lock.
            builder.setPositiveButton(R.string.download, new ConfirmDownloadListener(this, urlToUse));
            builder.setNegativeButton(cancelText, new CancelDownloadListener(this));

            MyApplication.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
    }
}
