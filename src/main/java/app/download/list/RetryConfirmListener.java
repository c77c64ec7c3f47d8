/*
 * Dialog button that retries the item's download by id through the adapter's callback.
 * ParseClickListener sets it as the retry choice. The which argument is not read.
 */
package app.download.list;

import android.content.DialogInterface;

import app.urldownload.DownloadActionListener;

public final class RetryConfirmListener implements DialogInterface.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadItem item;

    public RetryConfirmListener(FileAdapter adapter, FileAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((DownloadActionListener) adapter.callback).retryDownload(item.download.getId());
    }
}
