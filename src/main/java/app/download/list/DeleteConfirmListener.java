package app.download.list;

import android.content.DialogInterface;

import app.urldownload.DownloadActionListener;

/**
 * Positive button of the delete confirmation. It removes the download by id.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final PopupMenuItemListener menuListener;
    public final FileAdapter.DownloadItem holder;

    public DeleteConfirmListener(PopupMenuItemListener menuListener, FileAdapter.DownloadItem holder) {

        this.menuListener = menuListener;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((DownloadActionListener) menuListener.adapter.callback).removeDownload(holder.download.getId());
    }
}
