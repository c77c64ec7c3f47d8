/*
 * Callback for the download manager's group query that puts live downloads at the top of the files
 * list. It copies the received list. When the list holds anything, it shows the list view, makes
 * sure the downloading header sits at index 0, sorts with DownloadComparator, inserts a
 * DownloadItem for each download right after that header and then redraws. An empty result touches
 * neither the views nor the adapter.
 */
package app.urldownload;

import android.view.View;

import app.download.list.DownloadComparator;
import app.download.list.FileAdapter;

import com.midanix.videodownloaderforpinterest.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadsObserver implements Func {

    public DownloadsObserver(FilesFragment filesFragment) {
        this.fragment = filesFragment;
    }


    public final FilesFragment fragment;

    public final void call(Object obj) {
        FilesFragment filesFragment = this.fragment;

        List<Download> list = (List) obj;
        ArrayList<Download> arrayList = new ArrayList<>(list);

        if (arrayList.size() > 0) {
            filesFragment.recyclerView.setVisibility(View.VISIBLE);
            filesFragment.emptyView.setVisibility(View.GONE);

            FileAdapter adapter = filesFragment.adapter;

            if (arrayList.size() > 0) {
                if (!adapter.items.contains(adapter.context.getString(R.string.downloading_))) {
                    adapter.items.add(0, adapter.context.getString(R.string.downloading_));
                }
            }
            int headerIndex = adapter.items.indexOf(adapter.context.getString(R.string.downloading_));



            Collections.sort(arrayList, DownloadComparator.instance);

            for (Download download : arrayList) {
                FileAdapter.DownloadItem downloadItem = new FileAdapter.DownloadItem();
                downloadItem.id = download.getId();
                downloadItem.download = download;
                // Every item goes in at headerIndex + 1, so each one pushes the one before it down
                // and the shown order is the reverse of the sort: sorted a, b, c ends up as
                // header, c, b, a.
                adapter.items.add(headerIndex + 1, downloadItem);
            }
            adapter.notifyDataSetChanged();
        }
    }


}
