/*
 * Click handler that pauses a single download, found by the row's download id, on the app-wide
 * Fetch instance.
 */
package app.download.list;

import android.view.View;

import app.urldownload.DownloadActionListener;
import com.midanix.videodownloaderforpinterest.app.MyApplication;

import java.util.Objects;

/**
 * Pause button handler, shaped like ResumePausedClickListener but calling pause(id) on the fetch instance.
 */
public final class PauseDownloadingClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder holder;
    public final FileAdapter.DownloadItem item;

    public PauseDownloadingClickListener(FileAdapter fileAdapter, FileAdapter.DownloadViewHolder downloadViewHolder, FileAdapter.DownloadItem downloadItem) {
        this.adapter = fileAdapter;
        this.holder = downloadViewHolder;
        this.item = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        FileAdapter fileAdapter = this.adapter;
        Objects.requireNonNull(fileAdapter);
        // Enables the row's action button before the request is sent.
        holder.actionButton.setEnabled(true);
        int id = item.download.getId();
        // Only a null check: throws NullPointerException when the adapter has no callback; the
        // callback itself is never called here.
        Objects.requireNonNull((DownloadActionListener) fileAdapter.callback);
        MyApplication.getFetchInstance().pause(id);
    }
}
