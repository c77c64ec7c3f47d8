/*
 * Runs on the thread started by ConfirmDownloadListener: it fetches and parses the pin at the
 * listener's url, passes the list (null on failure) to the fetcher's handleResult, then logs the
 * task's original url.
 */
package app.download;

import android.util.Log;

import java.util.List;

public class FetchRunnable implements Runnable {

    public final ConfirmDownloadListener listener;

    public FetchRunnable(ConfirmDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        List pins = PinFetcher.fetchPins(listener.task.fetcher, listener.url);
        listener.task.fetcher.handleResult(pins);
        Log.i("txt", "url = " + listener.task.url);
    }
}
