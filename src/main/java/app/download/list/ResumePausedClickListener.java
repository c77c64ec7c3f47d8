package app.download.list;

import android.view.View;

import app.callback.ProgressCallback;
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
        FileAdapter.DownloadViewHolder downloadViewHolder = this.holder;
        FileAdapter.DownloadItem downloadItem = this.item;
        Objects.requireNonNull(fileAdapter);
        downloadViewHolder.actionButton.setEnabled(true);
        ProgressCallback progressCallback = fileAdapter.callback;
        int id = downloadItem.download.getId();
        // Only checks that the callback is non-null; a non-DownloadActionListener callback throws
        // ClassCastException here.
        Objects.requireNonNull((DownloadActionListener) progressCallback);
        MyApplication.getFetchInstance().resume(id);
    }
}
