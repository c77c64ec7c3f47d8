/*
 * A Fetch callback that takes a list. When the list is empty, it removes the downloading_ header
 * string from the adapter's items and notifies the RecyclerView of that position.
 */
package app.download.list;

import com.midanix.videodownloaderforpinterest.R;
import com.tonyodev.fetch2core.Func;

import java.util.List;

public final class EmptyListObserver implements Func {

    public final FileAdapter adapter;

    public EmptyListObserver(FileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void call(Object obj) {
        List list = (List) obj;
        try {
            // If the header string is not in items, indexOf returns -1 and remove throws. The
            // catch only logs that, and no removal is notified.
            if (list.size() == 0) {
                int index = adapter.items.indexOf(adapter.context.getString(R.string.downloading_));
                adapter.items.remove(index);
                adapter.notifyItemRemoved(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
