package app.download.list;

import com.tonyodev.fetch2.Download;

import java.util.Comparator;

/**
 * Raw comparator ordering Download objects by getCreated() ascending. Any other type throws
 * ClassCastException.
 */
public final class DownloadComparator implements Comparator {

    public static final DownloadComparator instance = new DownloadComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Download dl1 = (Download) o1;
        Download dl2 = (Download) o2;
        return Long.compare(dl1.getCreated(), dl2.getCreated());
    }
}
