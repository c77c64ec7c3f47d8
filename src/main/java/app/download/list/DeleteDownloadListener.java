package app.download.list;

import android.content.DialogInterface;

import app.urldownload.DownloadActionListener;

/**
 * Delete button of the long-press dialog. It removes the download outright rather than pausing it.
 */
public final class DeleteDownloadListener implements DialogInterface.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadItem item;

    public DeleteDownloadListener(FileAdapter adapter, FileAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((DownloadActionListener) adapter.callback).removeDownload(item.download.getId());
    }
}
