package app.download.list;

import android.view.View;

import app.urldownload.DownloadActionListener;

/**
 * Retry button handler. It re-enables the action button, then asks the adapter's callback, cast to
 * DownloadActionListener, to retry the item's download by id.
 */
public final class ReenableRetryListener implements View.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder viewHolder;
    public final FileAdapter.DownloadItem item;

    public ReenableRetryListener(FileAdapter adapter, FileAdapter.DownloadViewHolder viewHolder, FileAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Re-enabling comes before the cast, so the button is usable again even if the retry call
        // throws.
        viewHolder.actionButton.setEnabled(true);
        ((DownloadActionListener) adapter.callback).retryDownload(item.download.getId());
    }
}
