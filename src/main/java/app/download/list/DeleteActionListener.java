/*
 * Handles the delete button of the not-found dialog that PopupMenuItemListener builds. It removes
 * the item's download by id through the adapter's callback, and the cast throws if that callback
 * is not a DownloadActionListener.
 */
package app.download.list;

import android.content.DialogInterface;

import app.urldownload.DownloadActionListener;

public final class DeleteActionListener implements DialogInterface.OnClickListener {

    public final PopupMenuItemListener menuListener;
    public final FileAdapter.DownloadItem item;

    public DeleteActionListener(PopupMenuItemListener menuListener, FileAdapter.DownloadItem item) {
        this.menuListener = menuListener;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((DownloadActionListener) menuListener.adapter.callback).removeDownload(item.download.getId());
    }
}
