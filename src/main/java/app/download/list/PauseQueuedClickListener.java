/*
 * Pause button handler. It re-enables the action button and pauses the item's download by id on
 * the app-wide Fetch instance.
 */
package app.download.list;

import android.view.View;

import app.urldownload.DownloadActionListener;

import com.midanix.videodownloaderforpinterest.app.MyApplication;

import java.util.Objects;

/**
 * Pause button. It calls the downloader directly instead of going through the callback.
 */
public final class PauseQueuedClickListener implements View.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder viewHolder;
    public final FileAdapter.DownloadItem item;

    public PauseQueuedClickListener(FileAdapter adapter, FileAdapter.DownloadViewHolder viewHolder, FileAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.actionButton.setEnabled(true);
        // The id is read before the callback check. A null callback throws NullPointerException
        // and a wrongly typed one throws ClassCastException, and in both cases pause is never
        // reached.
        int id = item.download.getId();
        // The callback must be a DownloadActionListener.
        Objects.requireNonNull((DownloadActionListener) adapter.callback);
        MyApplication.getFetchInstance().pause(id);
    }
}
