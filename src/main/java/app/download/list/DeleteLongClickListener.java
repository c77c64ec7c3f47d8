/*
 * Long-press handler for a download row that opens a confirmation dialog naming the file. The
 * positive button hands the row to DeleteDownloadListener, and Cancel only dismisses.
 */
package app.download.list;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.midanix.videodownloaderforpinterest.R;

import java.util.Objects;

public final class DeleteLongClickListener implements View.OnLongClickListener {
    public final FileAdapter adapter;
    public final FileAdapter.DownloadItem item;

    public DeleteLongClickListener(FileAdapter fileAdapter, FileAdapter.DownloadItem downloadItem) {
        this.adapter = fileAdapter;
        this.item = downloadItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileAdapter fileAdapter = this.adapter;
        FileAdapter.DownloadItem downloadItem = this.item;
        Objects.requireNonNull(fileAdapter);
        // The path is parsed only to take its last segment, e.g. "/storage/x/clip.mp4" gives
        // "clip.mp4" for the delete_title format string.
        Uri uri = Uri.parse(downloadItem.download.getFile());
        AlertDialog.Builder builder = new AlertDialog.Builder(fileAdapter.context);
        String message = fileAdapter.context.getString(R.string.delete_title, uri.getLastPathSegment());
        builder.setMessage(message);
        builder.setPositiveButton(R.string.delete, new DeleteDownloadListener(fileAdapter, downloadItem)).setNegativeButton(R.string.cancel, null).show();
        // Returning true consumes the long press so the view does not treat it as a click as well.
        return true;
    }
}
