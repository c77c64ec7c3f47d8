package app.download.list;

import android.content.DialogInterface;

import app.urldownload.DownloadActionListener;

/**
 * Delete button of the long-press dialog. It removes the download outright rather than pausing it.
 */
public final class DeleteDownloadListener implements DialogInterface.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadItem holder;

    public DeleteDownloadListener(FileAdapter adapter, FileAdapter.DownloadItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((DownloadActionListener) adapter.callback).removeDownload(holder.download.getId());
    }
}
