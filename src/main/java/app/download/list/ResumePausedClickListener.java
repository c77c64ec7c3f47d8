/*
 * Click handler that resumes a single paused download. Each row builds its own instance bound to
 * that row's holder and item.
 */
package app.download.list;

import android.view.View;

import app.urldownload.DownloadActionListener;
import com.midanix.videodownloaderforpinterest.app.MyApplication;

import java.util.Objects;

/**
 * Resume button handler: re-enables the row's action button and passes the download id to the
 * shared fetch instance.
 */
public final class ResumePausedClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder holder;
    public final FileAdapter.DownloadItem item;

    public ResumePausedClickListener(FileAdapter fileAdapter, FileAdapter.DownloadViewHolder downloadViewHolder, FileAdapter.DownloadItem downloadItem) {
        this.adapter = fileAdapter;
        this.holder = downloadViewHolder;
        this.item = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        FileAdapter fileAdapter = this.adapter;
        Objects.requireNonNull(fileAdapter);
        holder.actionButton.setEnabled(true);
        int id = item.download.getId();
        // Only a null check: throws NullPointerException when the adapter has no callback; the
        // callback itself is never called here.
        Objects.requireNonNull((DownloadActionListener) fileAdapter.callback);
        MyApplication.getFetchInstance().resume(id);
    }
}
