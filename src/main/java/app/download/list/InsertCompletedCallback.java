/*
 * Fetch callback that puts a finished download's database row just under the "completed" section
 * header in the adapter's mixed list. It adds the header at the end if it is absent, updates the
 * RecyclerView and scrolls to the new row. Any exception is printed, leaving the list as far as it
 * got.
 */
package app.download.list;

import com.midanix.videodownloaderforpinterest.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import java.util.List;
import java.util.Objects;

public final class InsertCompletedCallback implements Func {
    public final FileAdapter adapter;
    public final String path;
    public final Download download;

    public InsertCompletedCallback(FileAdapter fileAdapter, String path, Download download) {
        this.adapter = fileAdapter;
        this.path = path;
        this.download = download;
    }

    @Override
    public final void call(Object obj) {
        FileAdapter fileAdapter = this.adapter;
        List list = (List) obj;
        Objects.requireNonNull(fileAdapter);
        try {
            boolean addedHeader = false;
            // With an empty result the first adapter entry is removed; if items is empty,
            // remove(0) throws and the catch ends the call before any insert.
            if (list.size() == 0) {
                fileAdapter.items.remove(0);
                fileAdapter.notifyItemRemoved(0);
            }
            // Make sure the "completed" section header is present before inserting below it
            if (!fileAdapter.items.contains(fileAdapter.context.getString(R.string.completed))) {
                fileAdapter.items.add(fileAdapter.items.size(), fileAdapter.context.getString(R.string.completed));
                addedHeader = true;
            }
            int headerIndex = fileAdapter.items.indexOf(fileAdapter.context.getString(R.string.completed));
            // A null or empty path falls back to the download's own file; either way the row is
            // looked up by file path.
            if (path == null || path.equalsIgnoreCase("")) {
                fileAdapter.items.add(headerIndex + 1, fileAdapter.database.findByFilePath(download.getFile()));
            } else {
                fileAdapter.items.add(headerIndex + 1, fileAdapter.database.findByFilePath(path));
            }
            // A new header adds a second row, so a full refresh is used instead of a
            // single-item insert.
            if (addedHeader) {
                fileAdapter.notifyDataSetChanged();
            } else {
                // Example: header at index 3, so the row goes in at 4, placing the newest
                // completed item first in its section.
                fileAdapter.notifyItemInserted(headerIndex + 1);
            }
            fileAdapter.layoutManager.scrollToPosition(headerIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
