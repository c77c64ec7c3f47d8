package app.download.list;

import android.view.View;

import app.urldownload.DownloadActionListener;

import com.midanix.videodownloaderforpinterest.app.MyApplication;

import java.util.Objects;

/**
 * Resume button of an added download. It calls the downloader directly, by id, after checking
 * the callback.
 */
public final class ResumeAddedClickListener implements View.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder viewHolder;
    public final FileAdapter.DownloadItem item;

    public ResumeAddedClickListener(FileAdapter adapter, FileAdapter.DownloadViewHolder viewHolder, FileAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.actionButton.setEnabled(true);
        int id = item.download.getId();
        // The callback must be a DownloadActionListener.
        Objects.requireNonNull((DownloadActionListener) adapter.callback);
        MyApplication.getFetchInstance().resume(id);
    }
}
