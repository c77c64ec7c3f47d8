package app.download.list;

import android.content.DialogInterface;

import app.urldownload.DownloadActionListener;

/**
 * Cancel-dialog button. It removes the download outright rather than pausing it.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadItem holder;

    public CancelDialogListener(FileAdapter adapter, FileAdapter.DownloadItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((DownloadActionListener) adapter.callback).removeDownload(holder.download.getId());
    }
}
