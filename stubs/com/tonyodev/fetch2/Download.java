/* Stand-in for the Fetch download library's Download (com.tonyodev.fetch2; not served): a read-only view of one download. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

public interface Download {
    int getId();

    String getUrl();

    /** The file's absolute path. */
    String getFile();

    Extras getExtras();

    /** When the download was created (ms since the epoch). */
    long getCreated();

    Status getStatus();

    /** Progress 0..100, or -1 while the size is unknown. */
    int getProgress();
}
