/*
 * Retry button handler. It re-enables the action button and retries the item's download by id
 * through the adapter's callback, which must be a DownloadActionListener.
 */
package app.download.list;

import android.view.View;

import app.urldownload.DownloadActionListener;

public final class RetryClickListener implements View.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder viewHolder;
    public final FileAdapter.DownloadItem item;

    public RetryClickListener(FileAdapter adapter, FileAdapter.DownloadViewHolder viewHolder, FileAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The button is enabled before the callback cast, so a failing cast still leaves it
        // clickable.
        viewHolder.actionButton.setEnabled(true);
        ((DownloadActionListener) adapter.callback).retryDownload(item.download.getId());
    }
}
