/*
 * Click handler for a download row's action button. When the download's extras hold a non-empty
 * pinterestPostURL, it shows a dialog with a parse button (CopyLinkListener) and a retry button
 * (RetryConfirmListener). With no stored URL, it retries the download by id at once through the
 * adapter's callback.
 */
package app.download.list;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.urldownload.DownloadActionListener;

import com.midanix.videodownloaderforpinterest.R;

public final class ParseClickListener implements View.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder viewHolder;
    public final FileAdapter.DownloadItem item;

    public ParseClickListener(FileAdapter adapter, FileAdapter.DownloadViewHolder viewHolder, FileAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The button is re-enabled first, so it works again whichever branch follows.
        viewHolder.actionButton.setEnabled(true);
        String postUrl = item.download.getExtras().getString("pinterestPostURL", "");
        // Comparing to "" is just an emptiness test. Because of the default passed to getString, a
        // missing key also takes the immediate-retry branch.
        if (!postUrl.equalsIgnoreCase("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context)
                    .setTitle(adapter.context.getString(R.string.unknown));
            // dialog message
            builder.setMessage(adapter.context.getString(R.string.parse_again));
            builder.setPositiveButton(R.string.parse, new CopyLinkListener(adapter, postUrl, item))
                    .setNegativeButton(R.string.retry, new RetryConfirmListener(adapter, item));

            builder.show();
        } else {
            ((DownloadActionListener) adapter.callback).retryDownload(item.download.getId());
        }
    }
}
